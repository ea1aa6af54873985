/*
 * Sets up process-wide services when the application starts and exposes them through static
 * getters used by the rest of the app. onCreate fills the static fields in a fixed order, so every
 * getter returns null until it has run. The shared OkHttp client feeds the Retrofit Services built
 * in createService, which uses the shared Gson from GsonSettings, while the preferences back
 * AccountManager's token storage.
 */
package com.mobile.melkplus.Management;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Repository.Local.DatabaseHelper;
import com.mobile.melkplus.Repository.Remote.Services;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.utils.text.Typefaces;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.cheshmak.android.sdk.core.Cheshmak;
import me.cheshmak.android.sdk.core.CheshmakConfig;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.metrics.MetricsManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MelkPlusApp extends MultiDexApplication {
    /**
     * The melkplus.baseUrl system property overrides the default server address when it is set.
     */
    public static final String BASE_URL = System.getProperty("melkplus.baseUrl", "http://www.homes.example/");
    public static final String MAIN_SHARED_PREFERENCES = "MainSharedPreferences";
    private static Context context;
    private static Services services;
    private static OkHttpClient httpClient;
    private static DatabaseHelper databaseHelper;
    private static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);


        // The context is stored before anything else because DatabaseHelper and
        // FontFamily.toString, both used a few lines below, depend on it.
        context = getApplicationContext();
        databaseHelper = new DatabaseHelper(context);

        // Created early so that AccountManager can read and write the saved token.
        sharedPreferences = getSharedPreferences(MAIN_SHARED_PREFERENCES, MODE_PRIVATE);

        // initHttpClient must run first, because createService passes the static httpClient to
        // Retrofit and would otherwise get null.
        initHttpClient();
        createService();

        Typefaces.setDefaultFont(getApplicationContext(), Configuration.FontFamily.DEFAULT.toString());
        Typefaces.setFont(getApplicationContext(), Configuration.FontFamily.MEDIUM.toString());

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);

        CrashManager.register(this);
        MetricsManager.register(this);

        CheshmakConfig cheshmakConfig = new CheshmakConfig();
        cheshmakConfig.setIsEnableAutoActivityReports(true);
        cheshmakConfig.setIsEnableExceptionReporting(true);
        Cheshmak.with(context, cheshmakConfig);

        Cheshmak.initTracker(Configuration.CHESHMAK_KEY);

        // Installs the crash handler, with MainActivity as the screen shown after an uncaught
        // crash.
        CaocConfig.Builder.create()
                .backgroundMode(1)
                .enabled(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(1000)
                .errorActivity(MainActivity.class)
                .apply();
    }

    public static Context getContext() {
        return context;
    }

    public static Services getServices() {
        return services;
    }

    public static DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Builds the client with 25-second read and connect timeouts and basic request logging.
     */
    private void initHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Request and response bodies carry login tokens, so they are not logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(25, TimeUnit.SECONDS)
                .connectTimeout(25, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor);
        httpClient = httpClientBuilder.build();

        httpClient.newBuilder().networkInterceptors().add(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder();

                request = requestBuilder.build();

                return chain.proceed(request);
            }
        });
    }

    /**
     * Public and static, so it can be called again to rebuild Services; it uses whatever
     * httpClient holds at that moment.
     */
    public static void createService() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonSettings.getGson()));

        Retrofit retrofit = builder.build();
        services = retrofit.create(Services.class);
    }

    /**
     * Reports a signed-in user whenever the repository returns a non-null local token.
     */
    public static boolean isUserSigned() {
        return Repository.getInstance().getLocalToken() != null;
    }
}
