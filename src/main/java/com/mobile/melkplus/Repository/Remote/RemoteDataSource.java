/*
 * Wraps each server endpoint the app uses in a synchronous method that builds a Retrofit call from
 * MelkPlusApp.getServices() and hands it to CallExecutor. Some endpoints send no header, and some
 * send one built from getLocalAbsoluteToken(). Account-bound endpoints first pass through
 * Authorization.validation, which may refresh or clear the stored token, and only then read
 * getLocalToken() to build the header. Results come back as a ServiceResult or as a Pair of data
 * and message. When validation fails, the method builds an access-denied result itself. getSliders
 * and getProvinces reduce every failure to an empty list.
 */
package com.mobile.melkplus.Repository.Remote;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ActivationCode;
import com.mobile.melkplus.Base.models.AgencyContentFilter;
import com.mobile.melkplus.Base.models.AgencyFilter;
import com.mobile.melkplus.Base.models.ApiUpdateUserProfileViewModel;
import com.mobile.melkplus.Base.models.BasePropertyFilers;
import com.mobile.melkplus.Base.models.ChangePasswordOutput;
import com.mobile.melkplus.Base.models.ChangeUserNameOutput;
import com.mobile.melkplus.Base.models.ChargeResponse;
import com.mobile.melkplus.Base.models.CreateOrder;
import com.mobile.melkplus.Base.models.CreateOrderResponse;
import com.mobile.melkplus.Base.models.CreatePropertyResponseViewModel;
import com.mobile.melkplus.Base.models.Facility;
import com.mobile.melkplus.Base.models.FavoriteOutPut;
import com.mobile.melkplus.Base.models.Finance;
import com.mobile.melkplus.Base.models.ForgetPasswordActivationCode;
import com.mobile.melkplus.Base.models.ForgotPasswordChangePassword;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.models.LogIn;
import com.mobile.melkplus.Base.models.NearestPropertyFilers;
import com.mobile.melkplus.Base.models.PackageDetails;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.PropertyFilters;
import com.mobile.melkplus.Base.models.PropertyOutput;
import com.mobile.melkplus.Base.models.PropertyTypeFacilitieViewModel;
import com.mobile.melkplus.Base.models.PropertyUpdateOutput;
import com.mobile.melkplus.Base.models.SearchRequest;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Base.models.SignUpAgency;
import com.mobile.melkplus.Base.models.Slider;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.models.UserDashboardProfile;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;


/**
 * Holds no state besides its singleton, so its methods can be called in any order; each one
 * returns its result directly to the caller.
 */
public class RemoteDataSource {

    /**
     * Created lazily on the first getInstance call and then reused for the life of the process.
     */
    private static RemoteDataSource instance;

    public static RemoteDataSource getInstance() {
        if (instance == null)
            instance = new RemoteDataSource();
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private RemoteDataSource() {

    }

    /**
     * Builds the header from getLocalAbsoluteToken without running validation, so no expiry check
     * or token refresh happens before this request.
     */
    public Pair<List<Property>, String> getProperties(PropertyFilters filter) {
        Call<ServiceResult<List<Property>>> call = MelkPlusApp.getServices().getListProperties(
                filter, Utils.getAuthorizationHeader(Repository.getInstance().getLocalAbsoluteToken()));
        // executeForPair turns the call into a Pair of the property list and a message, so callers
        // inspect both slots rather than catching exceptions.
        return CallExecutor.getInstance().executeForPair(call);
    }

    public Pair<List<Property>, String> getFavoriteProperties(BasePropertyFilers filter) {
        // The raw Authorization.Callback makes successful and failed return Object. The outer cast
        // restores the Pair type, so both branches must return a Pair or the cast throws
        // ClassCastException. validation runs one branch on the current thread, after a possible
        // network refresh.
        return (Pair<List<Property>, String>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                // Runs only after validation found or obtained a live access token.
                return fetchFavoriteProperties();
            }

            @Override
            public Object failed() {
                return accessDenied();
            }

            // An extra method on the anonymous class, reachable only from successful; it uses the
            // captured filter parameter.
            public Pair<List<Property>, String> fetchFavoriteProperties() {
                // The header is built here, inside successful, because a refresh during validation
                // replaces the stored TokenWrap; reading the token before validation would send
                // the old access token.
                Call<ServiceResult<List<Property>>> call = MelkPlusApp.getServices().getFavoriteProperties(
                        filter, Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForPair(call);
            }

            public Pair<List<Property>, String> accessDenied() {
                // Failure has the same Pair shape as success: a null list in the data slot and the
                // localized access-denied text in the message slot.
                return Pair.create(null, MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied));
            }
        });
    }

    public Pair<List<Property>, String> getMyProperties(PropertyFilters filter) {
        // Follows the same validation pattern as getFavoriteProperties, sending the
        // PropertyFilters to getMyProperties instead.
        return (Pair<List<Property>, String>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                return fetchMyProperties();
            }

            @Override
            public Object failed() {
                return accessDenied();
            }

            public Pair<List<Property>, String> fetchMyProperties(){
                Call<ServiceResult<List<Property>>> call = MelkPlusApp.getServices().
                        getMyProperties(
                                filter,
                                Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForPair(call);
            }

            public Pair<List<Property>, String> accessDenied() {
                return Pair.create(null, MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied));
            }
        });
    }

    /**
     * Sends the filter with no Authorization header at all, unlike getProperties and
     * getSearchProperties.
     */
    public Pair<List<Property>, String> getNearestProperties(NearestPropertyFilers filter) {
        Call<ServiceResult<List<Property>>> call = MelkPlusApp.getServices().getNearestProperties(
                filter);
        return CallExecutor.getInstance().executeForPair(call);
    }

    public Pair<List<Property>, String> getSearchProperties(String searchType, AssignmentType assignmentType, SearchRequest filter) {
        // A null assignment type is passed on as a null code rather than rejected.
        Call<ServiceResult<List<Property>>> call = MelkPlusApp.getServices().getSearchProperties(
                searchType, assignmentType != null ? assignmentType.getCode() : null, filter,
                Utils.getAuthorizationHeader(Repository.getInstance().getLocalAbsoluteToken()));
        return CallExecutor.getInstance().executeForPair(call);
    }

    /**
     * The province, city and region lookups send no header. The ids passed to getCityList and
     * getRegionList go to the service unchanged, with no range check here.
     */
    public Pair<List<Location>, String> getProvinceList() {
        Call<ServiceResult<List<Location>>> call = MelkPlusApp.getServices().getProvinces();
        return CallExecutor.getInstance().executeForPair(call);
    }

    public Pair<List<Location>, String> getCityList(int provinceId) {
        Call<ServiceResult<List<Location>>> call = MelkPlusApp.getServices().getCities(provinceId);
        return CallExecutor.getInstance().executeForPair(call);
    }

    public Pair<List<Location>, String> getRegionList(int cityId) {
        Call<ServiceResult<List<Location>>> call = MelkPlusApp.getServices().getRegions(cityId);
        return CallExecutor.getInstance().executeForPair(call);
    }

    public Pair<List<User>, String> getAgencyProfileList(AgencyFilter filter) {
        // The leading true is a fixed flag sent with every agency list request; callers control
        // only the filter.
        Call<ServiceResult<List<User>>> call = MelkPlusApp.getServices().getAgencyProfileList(true, filter);
        return CallExecutor.getInstance().executeForPair(call);
    }

    public Pair<List<Property>, String> getUserProfileCardListProperties(AgencyContentFilter filter) {
        // Uses the same optional-token header as getProperties, with no validation first.
        Call<ServiceResult<List<Property>>> call = MelkPlusApp.getServices().getUserProfileCardListProperties(
                filter,
                Utils.getAuthorizationHeader(Repository.getInstance().getLocalAbsoluteToken()));
        return CallExecutor.getInstance().executeForPair(call);
    }

    public ServiceResult<User> getUserProfile() {
        // Unlike the Pair-returning methods, a failed validation here yields a ServiceResult
        // carrying the access-denied text and StateEnum.Exception, so callers check the state
        // rather than a null list.
        return (ServiceResult<User>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<User>> call = MelkPlusApp.getServices().getUserProfile(
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    /**
     * The activation, password-recovery, login, registration and user-name checks below send no
     * Authorization header and skip validation.
     */
    public ServiceResult<Boolean> sendActivationCode(ActivationCode input) {
        Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().sendActivationCode(input);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<Boolean> newPassword(ForgotPasswordChangePassword input) {
        Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().newPassword(input);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<String> forgetPasswordSendPhoneNumber(String input) {
        Call<ServiceResult<String>> call = MelkPlusApp.getServices().forgetPasswordSendPhoneNumber(input);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<TokenWrap> sendLogIn(LogIn input) {
        // On success the ServiceResult holds a TokenWrap; this method does not store it anywhere,
        // so saving it is up to whoever receives the result.
        Call<ServiceResult<TokenWrap>> call = MelkPlusApp.getServices().sendLogin(input);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<Integer> register(SignUp input) {
        // register and agentRegister differ only in the input model and service method; both
        // return an Integer result.
        Call<ServiceResult<Integer>> call = MelkPlusApp.getServices().register(input);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<Integer> agentRegister(SignUpAgency input) {
        Call<ServiceResult<Integer>> call = MelkPlusApp.getServices().agentRegister(input);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<Boolean> validationUserName(String userName) {
        Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().validationUserName(userName);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<Boolean> removeFavoriteProperty(int propertyId) {
        // Both favorite calls validate first and forward propertyId without checking it. Here the
        // id goes to the service as a plain argument, while addFavoriteProperty wraps it in a
        // FavoriteOutPut body.
        return (ServiceResult<Boolean>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().removeFavoriteProperty(
                        propertyId,
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    public ServiceResult<Boolean> addFavoriteProperty(int propertyId) {
        return (ServiceResult<Boolean>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                // The FavoriteOutPut wrapper carries the id as a request body instead of a
                // separate argument.
                Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().addFavoriteProperty(
                        new FavoriteOutPut(propertyId),
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    /**
     * type, the property kind's path segment, is forwarded as given, separately from the
     * Authorization header built from the stored token.
     */
    public ServiceResult<CreatePropertyResponseViewModel> sendProperty(String type, PropertyOutput propertyOutput) {
        return (ServiceResult<CreatePropertyResponseViewModel>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<CreatePropertyResponseViewModel>> call = MelkPlusApp.getServices().sendProperty(
                        type, propertyOutput,
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    /**
     * Same token handling as sendProperty. type and propertyId are forwarded unchanged.
     */
    public ServiceResult<Property> updateProperty(
            String type,
            int propertyId,
            PropertyUpdateOutput propertyUpdateOutput
    ) {
        return (ServiceResult<Property>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<Property>> call = MelkPlusApp.getServices().updateProperty(
                        type,
                        propertyId,
                        propertyUpdateOutput,
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    /**
     * deleteCause and deleteCauseDescription are forwarded unchanged alongside the property id,
     * after the same validation as the other write calls.
     */
    public ServiceResult<Boolean> deleteProperty(int propertyId, int deleteCause, String deleteCauseDescription) {
        return (ServiceResult<Boolean>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().deleteProperty(propertyId, deleteCause, deleteCauseDescription,
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    /**
     * Sends the phone number exactly as given; it is neither validated nor normalized here.
     */
    public ServiceResult<Integer> getVerifyCode(String phoneNumber) {
        Call<ServiceResult<Integer>> call = MelkPlusApp.getServices().getVerifyCode(phoneNumber);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<Property> getPropertyDetails(int propertyId) {
        // The two boolean flags are fixed for every details request. The header comes from
        // getLocalAbsoluteToken, as in getProperties, so no validation or refresh happens first.
        Call<ServiceResult<Property>> call = MelkPlusApp.getServices().getPropertyDetails(
                propertyId, true, false,
                Utils.getAuthorizationHeader(Repository.getInstance().getLocalAbsoluteToken()));
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<Property> getPropertyDetails_V2(int propertyId) {
        // Takes the same arguments as getPropertyDetails, including the fixed flags; only the
        // service method differs.
        Call<ServiceResult<Property>> call = MelkPlusApp.getServices().getPropertyDetails_V2(
                propertyId, true, false,
                Utils.getAuthorizationHeader(Repository.getInstance().getLocalAbsoluteToken()));
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<User> getProfile(int userId) {
        // Fetches a profile by user id with a fixed true flag and no header. getUserProfile
        // instead reads the signed-in account through validation.
        Call<ServiceResult<User>> call = MelkPlusApp.getServices().getProfile(
                userId, true);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<Boolean> changePassword(ChangePasswordOutput changePasswordOutput) {
        // Password and user-name changes go through validation, so an expired refresh token clears
        // the stored token and returns access denied without sending the request.
        return (ServiceResult<Boolean>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().changePassword(
                        changePasswordOutput,
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    public ServiceResult<Boolean> changeUserName(ChangeUserNameOutput changeUserNameOutput) {
        return (ServiceResult<Boolean>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().changeUserName(
                        changeUserNameOutput,
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    public ServiceResult<Boolean> resendActivationCode(String mobileNumber) {
        // Forwards the mobile number unchanged with no header.
        Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().resendActivationCode(mobileNumber);
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<String> getIntroduceCode() {
        // The introduce code is requested only after validation; a failure returns the
        // access-denied ServiceResult instead.
        return (ServiceResult<String>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<String>> call = MelkPlusApp.getServices().getIntroduceCode(
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    public ServiceResult<String> forgetPasswordSendActivationCode(ForgetPasswordActivationCode input) {
        Call<ServiceResult<String>> call = MelkPlusApp.getServices().forgetPasswordSendActivationCode(input);
        return CallExecutor.getInstance().executeForResult(call);
    }

    /**
     * Collapses every outcome that lacks data into a new empty list: a null body, a body with null
     * data, and any exception thrown by execute. Callers therefore cannot tell a failed request
     * from an empty slider set. execute runs synchronously on the calling thread.
     */
    public List<Slider> getSliders() {
        Call<ServiceResult<List<Slider>>> call = MelkPlusApp.getServices().getSliders();
        try {
            Response<ServiceResult<List<Slider>>> response = call.execute();
            // getState is never checked, so a body whose state is not Successful but still carries
            // data is returned as data.
            if (response.body() == null)
                return new ArrayList<>();
            else if (response.body().getData() == null)
                return new ArrayList<>();
            else
                return response.body().getData();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Calls the same endpoint as getProvinceList, but with the empty-list fallback used by
     * getSliders instead of the Pair from CallExecutor.
     */
    public List<Location> getProvinces() {
        Call<ServiceResult<List<Location>>> call = MelkPlusApp.getServices().getProvinces();
        try {
            Response<ServiceResult<List<Location>>> response = call.execute();
            if (response.body() == null)
                return new ArrayList<>();
            else if (response.body().getData() == null)
                return new ArrayList<>();
            else
                return response.body().getData();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public ServiceResult<Boolean> updateProfile(ApiUpdateUserProfileViewModel profile) {
        // Sends the profile model only after validation, building the header from the token as it
        // stands after any refresh.
        return (ServiceResult<Boolean>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().updateProfile(
                        profile,
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    /**
     * Sends no header and returns the whole facility list inside one ServiceResult.
     */
    public ServiceResult<List<Facility>> getFacilities() {
        Call<ServiceResult<List<Facility>>> call = MelkPlusApp.getServices().getFacilities();
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<PropertyTypeFacilitieViewModel> getPropertyTypeFacilities(PropertyType propertyType) {
        // propertyType must be non-null: getCode is called before the request is built, so a null
        // throws NullPointerException here.
        Call<ServiceResult<PropertyTypeFacilitieViewModel>> call = MelkPlusApp.getServices().getPropertyTypeFacilities(propertyType.getCode());
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<UserDashboardProfile> getUserDashboardProfile() {
        // Reads the dashboard profile through the validated path, like getUserProfile.
        return (ServiceResult<UserDashboardProfile>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<UserDashboardProfile>> call = MelkPlusApp.getServices().getUserDashboardProfile(
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }

    public ServiceResult<List<PackageDetails>> getPackages() {
        // Packages are fetched with no header and no validation.
        Call<ServiceResult<List<PackageDetails>>> call = MelkPlusApp.getServices().getPackages();
        return CallExecutor.getInstance().executeForResult(call);
    }

    public ServiceResult<CreateOrderResponse> createOrder(CreateOrder createOrder) {
        return (ServiceResult<CreateOrderResponse>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                // The header is the first argument here, matching the createOrder service
                // signature, and the CreateOrder body follows it.
                Call<ServiceResult<CreateOrderResponse>> call = MelkPlusApp.getServices().createOrder(
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()),
                        createOrder);
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });

    }

    public ServiceResult<ChargeResponse> getPaymentCharge(int orderId) {
        // Validation precedes the charge request for orderId; as in createOrder, the header comes
        // before the id.
        return (ServiceResult<ChargeResponse>) Authorization.getInstance().validation(new Authorization.Callback() {

            @Override
            public Object successful() {
                Call<ServiceResult<ChargeResponse>> call = MelkPlusApp.getServices().getPaymentCharge(
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()),
                        orderId);
                return CallExecutor.getInstance().executeForResult(call);
            }

            @Override
            public Object failed() {
                return new ServiceResult<>(MelkPlusApp.getContext().getResources().getString(R.string.message_access_denied), StateEnum.Exception);
            }
        });
    }


    public ServiceResult<Boolean> payByCredit(int orderId) {
        // No validation runs before this call: the header is built from getLocalToken() as
        // currently stored, with no expiry check or refresh.
        Call<ServiceResult<Boolean>> call = MelkPlusApp.getServices().
                payByCredit(
                        Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()),
                        orderId);
        return CallExecutor.getInstance().executeForResult(call);
    }


    public Pair<List<Finance>, String> getFinance(Date fromDate, Date toDate) {
        // Like payByCredit, this uses the stored access token directly. fromDate and toDate are
        // passed to the service without any check on their order.
        Call<ServiceResult<List<Finance>>> call = MelkPlusApp.getServices().getFinance(fromDate, toDate,
                Utils.getAuthorizationHeader(Repository.getInstance().getLocalToken().getAccessToken()));
        return CallExecutor.getInstance().executeForPair(call);
    }
}
