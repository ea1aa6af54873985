/*
 * Persists the login token bundle as JSON in the app's shared preferences and announces sign-in or
 * sign-out on the EventBus. setData turns relative lifetimes into absolute expiry times before
 * saving, getData reads the bundle back, and removeData clears it. All three need
 * MelkPlusApp.onCreate to have created the preferences first.
 */
package com.mobile.melkplus.Management;

import com.mobile.melkplus.Base.models.LoginEvent;
import com.mobile.melkplus.Base.models.TokenWrap;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    public static final String DATA = "qwe123UserCoreData809iop";

    /**
     * Lifetimes are counted in seconds from now, so an expiresIn of 3600 stores the current time
     * plus 3,600,000 ms. A null argument saves nothing and posts no event.
     */
    public static void setData(TokenWrap tokenWrap) {
        if (tokenWrap != null) {
            Calendar expire = Calendar.getInstance();
            expire.add(Calendar.SECOND, tokenWrap.getTokenExpiresIn());

            long expireDate = expire.getTimeInMillis();
            tokenWrap.setTokenExpireDate(expireDate);

            Calendar refreshExpire = Calendar.getInstance();
            refreshExpire.add(Calendar.SECOND, tokenWrap.getRefreshTokenExpiresIn());

            long refreshExpireDate = refreshExpire.getTimeInMillis();
            tokenWrap.setRefreshTokenExpireDate(refreshExpireDate);

            String data = GsonSettings.getGson().toJson(tokenWrap, TokenWrap.class);
            MelkPlusApp.getSharedPreferences().edit().putString(DATA, data).commit();

            EventBus.getDefault().post(new LoginEvent(true));
        }
    }

    public static void removeData() {
        MelkPlusApp.getSharedPreferences().edit().remove(DATA).commit();
        EventBus.getDefault().post(new LoginEvent(false));
    }

    public static TokenWrap getData() {
        String data = MelkPlusApp.getSharedPreferences().getString(DATA, null);
        if (data != null) {
            return GsonSettings.getGson().fromJson(data, TokenWrap.class);
        }
        return null;
    }
}
