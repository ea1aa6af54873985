/*
 * Decides whether the stored TokenWrap permits an authenticated request, then returns the result
 * of the caller's successful or failed branch. validation compares both expiry times against the
 * current time plus five minutes. It removes the stored token once the refresh token has lapsed.
 * When only the access token has lapsed, it refreshes the access token with a blocking service
 * call, and refreshAccessToken saves the new TokenWrap through AccountManager.
 */
package com.mobile.melkplus.Repository.Remote;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.RefreshTokenOutput;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Management.AccountManager;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Repository.Repository;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class Authorization<T> {

    /**
     * Created lazily and shared by every caller; the raw type lets each caller pick its own
     * Callback result type.
     */
    private static Authorization instance;

    public static Authorization getInstance() {
        if (instance == null) {
            instance = new Authorization();
        }
        return instance;
    }

    public interface Callback<T> {
        T successful();

        T failed();
    }

    /**
     * Returns whatever the chosen callback returns, and may block on a refresh request before
     * choosing.
     */
    public T validation(Callback<T> callback) {
        TokenWrap localTokenWrap = AccountManager.getData();
        if (localTokenWrap == null
                || localTokenWrap.getRefreshTokenExpireDate() == null
        ) {
            return callback.failed();
        } else {
            // tokens expiring within the next five minutes count as expired
            Calendar currentDate = Calendar.getInstance();
            currentDate.add(Calendar.MINUTE, 5);
            // Example: with the current time shifted ahead by five minutes, a refresh token
            // expiring in ten minutes leaves a positive difference and is kept. One expiring in
            // four minutes gives a negative difference, so the stored token is removed and failed
            // runs.
            long diffRefreshToken = localTokenWrap.getRefreshTokenExpireDate() - currentDate.getTimeInMillis();
            if (diffRefreshToken <= 0)
                Repository.getInstance().removeToken();
            if (diffRefreshToken > 0) {
                long differenceToken = localTokenWrap.getTokenExpireDate() - currentDate.getTimeInMillis();
                if (differenceToken <= 0) {
                    // A successful refresh stores the new TokenWrap before successful runs, so the
                    // callback reads the new access token.
                    if (refreshAccessToken(localTokenWrap)) {
                        return callback.successful();
                    } else {
                        return callback.failed();
                    }
                } else {
                    return callback.successful();
                }
            } else {
                return callback.failed();
            }
        }
    }

    private static boolean refreshAccessToken(TokenWrap _localTokenWrap) {
        Call<ServiceResult<TokenWrap>> call = MelkPlusApp.getServices().refreshToken(
                new RefreshTokenOutput(
                        _localTokenWrap.getClientId(),
                        _localTokenWrap.getRefreshToken()
                )
        );
        try {
            Response<ServiceResult<TokenWrap>>
                    response = call.execute();
            if (response.body() != null
                    && response.body().getState() == StateEnum.Successful
                    && response.body().getData() != null) {
                TokenWrap wrappedToken = response.body().getData();
                AccountManager.setData(wrappedToken);
                return true;
            } else
                return false;
        } catch (Exception e) {
            // Any failure, whether network or parsing, reports false and leaves the stored tokens
            // as they were.
            return false;
        }
    }
}
