/*
 * Robolectric end-to-end tests for a property's details screen, shared details links, sharing and
 * favourites, asserting on shown text, started intents, the local database and the stub server's
 * repository. Most tests start the main activity through App and reach a details screen with
 * openDetails, which finds the property's card in the home feed with card (scrolling as needed)
 * and waits until the owner block is filled. Link tests build a browsable intent that resolveLink
 * matches against the manifest. localFavourite reads the local ORM table and serverFavourites asks
 * the Repository, so a test can check where a favourite mark was stored. When a test signs in, it
 * does so before App.start.
 */
package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.AgencyDetials.AgencyActivity;
import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.items.Property.ItemViewProperty;
import com.mobile.melkplus.Base.models.BasePropertyFilers;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Details.PropertyDetailsActivity;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 12-16: a property's details, a shared details link, sharing, marking favourites and the
 * favourites list. Seed properties used: 12 (sale, agency owner 4, one image, located, facility
 * 31), 11 (rent, agency owner 5, facilities 11 and 21), 6 (owner 1, no agency, no images).
 */
@RunWith(AppTestRunner.class)
public class DetailsJobsTest {

    // Job 12: a card of the home feed opens the details with prices, facts, facilities and owner.
    @Test
    public void cardOpensDetailsWithPricesFactsFacilitiesOwnerCallLinkAndAgencyProfile() {
        Activity main = App.start();
        Activity details = openDetails(main, 11);
        String screen = App.screen(details);
        // The full screen text is the assertion message, so a failing check prints everything that
        // was shown.
        assertTrue(screen, screen.contains("ویلای اجاره‌ای با استخر"));
        assertTrue(screen, screen.contains("2,000,000,000"));
        assertTrue(screen, screen.contains("60,000,000"));
        assertTrue(screen, screen.contains("250"));
        assertTrue(screen, screen.contains("امکانات رفاهی") && screen.contains("پارکینگ"));
        assertTrue(screen, screen.contains("امکانات ورزشی") && screen.contains("استخر"));
        assertTrue(screen, screen.contains("علی رضایی") && screen.contains("ونک"));

        // the map shows the location; the slider button switches to the images
        assertEquals(View.VISIBLE, details.findViewById(R.id.map_frame).getVisibility());
        // After the click the slider must be visible and the map gone; the two checks below cover
        // both sides of the switch.
        details.findViewById(R.id.slider_btn).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.slider).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.map_frame).getVisibility());

        // the owner's number dials
        textView(details.findViewById(R.id.agency_info_frame), "09120000005").performClick();
        // getNextStartedActivity removes the dial intent from the queue, so the later peek sees
        // only the intent started by the profile button.
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09120000005", dial.getData().toString());

        details.findViewById(R.id.visit_profile).performClick();
        // peek leaves the agency intent queued, unlike the dial check above, which takes its
        // intent out.
        Intent agency = shadowOf(details).peekNextStartedActivity();
        assertEquals(AgencyActivity.class.getName(), agency.getComponent().getClassName());
        // The "User" extra carries the owner; 5 is the agency owner of seed property 11.
        assertEquals(Integer.valueOf(5), ((User) agency.getSerializableExtra("User")).getId());
        Activity page = App.next(details);
        assertTrue(App.screen(page).contains("علی رضایی"));
    }

    // Job 12, its branches: no images keeps the map without a slider button; an owner who is not
    // an agency has no profile to visit.
    @Test
    public void ownerWithoutAgencyHasNoProfileButtonAndNoImagesNoSliderButton() {
        Activity main = App.start();
        Activity details = openDetails(main, 6);
        assertTrue(App.screen(details).contains("کاربر نمونه"));
        assertEquals(View.GONE, details.findViewById(R.id.visit_profile).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.map_frame).getVisibility());
        // Seed property 6 has no images, so the map stays and the slider button is gone.
        assertEquals(View.GONE, details.findViewById(R.id.slider_btn).getVisibility());
    }

    // Job 13: a shared link, delivered by the manifest's intent filter, opens its property.
    @Test
    public void sharedLinkOpensItsProperty() {
        // The trailing "?ref=share" query must not disturb the id; the page is expected to load
        // property 12.
        Activity details = App.open(resolveLink(Configuration.DETAILS_LINK + "12?ref=share"));
        App.waitFor(() -> App.screen(details).contains("مریم کریمی"));
        assertTrue(App.screen(details).contains("دامداری ۱۰۰۰ متری"));
    }

    // Job 13, the mistake: a link whose id is not a number.
    @Test
    public void linkWithoutNumericIdSaysLinkNotValid() {
        Activity details = App.open(resolveLink(Configuration.DETAILS_LINK + "villa"));
        // A non-numeric id yields the link-not-valid toast and no owner details.
        assertEquals(details.getString(R.string.link_not_valid), App.toast());
        assertFalse(App.screen(details).contains("مریم کریمی"));
    }

    // Job 13, error path: a link to a property that is gone shows the server's message.
    @Test
    public void linkToMissingPropertyShowsServerMessage() {
        Activity details = App.open(resolveLink(Configuration.DETAILS_LINK + "99999"));
        App.waitFor(() -> App.screen(details).contains("This property was not found"));
        // Zero children means no owner block was rendered for the missing property.
        assertEquals(0, ((ViewGroup) details.findViewById(R.id.agency_info_frame)).getChildCount());
    }

    // Job 14: share sends the title and the details link.
    @Test
    public void shareSendsTitleAndLink() {
        Activity main = App.start();
        Activity details = openDetails(main, 12);
        details.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String title = ((TextView) details.findViewById(R.id.title_prepared)).getText().toString();
        assertTrue(title.contains("دامداری"));
        // The shared text is the title, a newline, then the details link with the id, e.g. title +
        // "\n" + DETAILS_LINK + "12".
        assertEquals(title + "\n" + Configuration.DETAILS_LINK + "12", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Job 15 as a guest: the local database keeps the mark, and the open home feed follows it.
    @Test
    public void guestMarksAndUnmarksFavouriteInLocalDatabase() {
        Activity main = App.start();
        Activity details = openDetails(main, 12);
        details.findViewById(R.id.fav_btn).performClick();
        // The check reads the card's model in the main activity, which stays alive under the
        // details screen, so it shows that the feed followed the mark.
        App.waitFor(() -> card(main, 12).getProperty().getFavorated());
        assertNotNull(localFavourite(12));
        // drawableRes compares the resource id the heart's drawable was built from, not the
        // drawable object.
        assertEquals(R.drawable.ic_fav, drawableRes(card(main, 12).findViewById(R.id.fav_btn)));

        details.findViewById(R.id.fav_btn).performClick();
        App.waitFor(() -> !card(main, 12).getProperty().getFavorated());
        assertNull(localFavourite(12));
        assertEquals(R.drawable.ic_fav_hollow, drawableRes(card(main, 12).findViewById(R.id.fav_btn)));
    }

    // Job 15 signed in: the mark goes to the server.
    @Test
    public void signedInMarksAndUnmarksFavouriteOnServer() {
        App.signIn(StubServer.AGENCY_USER, StubServer.PASSWORD);
        Activity main = App.start();
        Activity details = openDetails(main, 12);
        details.findViewById(R.id.fav_btn).performClick();
        // serverFavourites asks the repository again on every poll, so the wait ends once the
        // server has the mark.
        App.waitFor(() -> serverFavourites().contains(12));
        App.waitFor(() -> card(main, 12).getProperty().getFavorated());

        details.findViewById(R.id.fav_btn).performClick();
        App.waitFor(() -> !serverFavourites().contains(12));
        // Signed in, the mark must not land in the local table.
        assertNull(localFavourite(12));
    }

    // Job 16 as a guest: a card's heart puts the property in the dashboard's favourites.
    @Test
    public void guestFavouritesListShowsLocallyMarkedProperty() {
        Activity main = App.start();
        // The heart is tapped on the feed card itself, without opening the details screen.
        card(main, 11).findViewById(R.id.fav_btn).performClick();
        App.waitFor(() -> localFavourite(11) != null);
        main.findViewById(R.id.favorite_menu).performClick();
        // Idling lets the favourites fragment transaction run before the polling starts.
        App.idle();
        App.waitFor(() -> favouritesText(main).contains("ویلای اجاره‌ای با استخر"));
    }

    // Job 16 signed in: the dashboard's favourites come from the server (user 1: properties 1, 3).
    @Test
    public void signedInFavouritesListShowsServerFavourites() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        Activity main = App.start();
        main.findViewById(R.id.favorite_menu).performClick();
        App.idle();
        App.waitFor(() -> favouritesText(main).contains("آپارتمان ۱۲۰ متری نوساز"));
        assertTrue(favouritesText(main).contains("ویلای دوبلکس با حیاط"));
        // Property 12 is not among user 1's server favourites, so it must be absent.
        assertFalse(favouritesText(main).contains("دامداری ۱۰۰۰ متری"));
    }

    // ---------------------------------------------------------------- helpers

    /** Clicks the home feed's card of a property and waits for its details and owner. */
    private static Activity openDetails(Activity main, int propertyId) {
        card(main, propertyId).performClick();
        Activity details = App.next(main);
        assertTrue(details instanceof PropertyDetailsActivity);
        // Waiting for the owner block means the property and its owner have loaded before callers
        // assert.
        App.waitFor(() -> ((ViewGroup) details.findViewById(R.id.agency_info_frame)).getChildCount() > 0);
        return details;
    }

    /** The home feed's card of a property, scrolling the feed as a user does. */
    private static ItemViewProperty card(Activity main, int propertyId) {
        // The decor view lets the search cover every view shown in the window.
        View root = main.getWindow().getDecorView();
        App.waitFor(() -> !App.findShown(root, ItemViewProperty.class).isEmpty());
        // At most 60 scroll steps are tried before the search gives up with an AssertionError.
        for (int i = 0; i < 60; i++) {
            for (ItemViewProperty card : App.findShown(root, ItemViewProperty.class)) {
                if (card.getProperty() != null && card.getProperty().getId() == propertyId) {
                    return card;
                }
            }
            // The first shown card is used only to climb to the RecyclerView that holds the feed.
            RecyclerView feed = (RecyclerView) recyclerOf(App.findShown(root, ItemViewProperty.class).get(0));
            // Each step scrolls half the feed's height, but no less than 200 px; a 300 px feed
            // scrolls 200, a 1000 px feed scrolls 500.
            feed.scrollBy(0, Math.max(feed.getHeight() / 2, 200));
            App.idle();
        }
        throw new AssertionError("no card of property " + propertyId);
    }

    /**
     * Walks up the parent chain until it reaches the RecyclerView that contains the view.
     */
    private static View recyclerOf(View view) {
        View parent = (View) view.getParent();
        while (!(parent instanceof RecyclerView)) {
            parent = (View) parent.getParent();
        }
        return parent;
    }

    /**
     * The VIEW intent with the BROWSABLE category is matched against the manifest's filters, as a
     * link from a browser would be; the resolved component is then set explicitly so App.open
     * starts that activity.
     */
    private static Intent resolveLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes " + link, info);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return intent;
    }

    /**
     * A row counts as a favourite only when its flag is exactly TRUE; a missing row, a false flag
     * or a null flag all give null.
     */
    private static Property localFavourite(int id) {
        try {
            Property row = MelkPlusApp.getDatabaseHelper().getPropertyDao().queryForId(id);
            return row != null && Boolean.TRUE.equals(row.getFavorated()) ? row : null;
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped in an unchecked exception, which lets
            // waitFor lambdas call this helper.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Collects the ids of the signed-in user's server favourites, taking the list from the first
     * element of the repository's result.
     */
    private static List<Integer> serverFavourites() {
        List<Integer> ids = new ArrayList<>();
        List<Property> list = Repository.getInstance()
                .getFavoriteProperties(new BasePropertyFilers(OrderByStatus.Newest, 100, null)).first;
        for (Property property : list) {
            ids.add(property.getId());
        }
        return ids;
    }

    /**
     * The favourites list is the fragment tagged "FragmentSubmitedProperties".
     */
    private static String favouritesText(Activity main) {
        Fragment favourites = ((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentByTag("FragmentSubmitedProperties");
        if (favourites == null || favourites.getView() == null) {
            // An empty string while the fragment is absent or has no view yet lets waitFor keep
            // polling instead of failing.
            return "";
        }
        return String.join("\n", App.texts(favourites.getView()));
    }

    /**
     * Uses the Robolectric shadow to read the resource id the ImageView's drawable was created
     * from.
     */
    private static int drawableRes(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the first shown TextView whose whole text equals the given string; a partial match
     * does not count, and no match throws an AssertionError.
     */
    private static TextView textView(View root, String text) {
        for (TextView view : App.findShown(root, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no text " + text);
    }
}
