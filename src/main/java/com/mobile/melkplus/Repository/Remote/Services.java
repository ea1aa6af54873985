/*
 * Declares the remote API's HTTP endpoints as a Retrofit interface. Retrofit turns each abstract
 * method into a Call that sends nothing until the caller runs execute() or enqueue(), and a Call
 * runs once unless it is cloned. Every response is declared as a ServiceResult, whose type
 * argument decides what the converter parses the payload into. Protected endpoints take the
 * Authorization header as a plain string argument, so callers pass the full header value
 * themselves. Anonymous calls such as registration, login and the location lookups take no header.
 */
package com.mobile.melkplus.Repository.Remote;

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
import com.mobile.melkplus.Base.models.RefreshTokenOutput;
import com.mobile.melkplus.Base.models.SearchRequest;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Base.models.SignUpAgency;
import com.mobile.melkplus.Base.models.Slider;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.models.UserDashboardProfile;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Services {

    /**
     * Leading slashes make every path resolve against the host root of the base URL, dropping any
     * path the base URL carries. The three location lookups narrow by parent id: provinceId for
     * cities, cityId for regions.
     */
    @GET("/api/Location/ProvinceList")
    Call<ServiceResult<List<Location>>> getProvinces();

    @GET("/api/Location/CityList")
    Call<ServiceResult<List<Location>>> getCities(@Query("provinceId") int id);

    @GET("/api/Location/RegionList")
    Call<ServiceResult<List<Location>>> getRegions(@Query("cityId") int id);

    /**
     * The type segment picks the server action under /api/Property. Retrofit URL-encodes it, so a
     * value such as "a/b" is sent as "a%2Fb" rather than as two segments. getSearchProperties
     * posts to the same template.
     */
    @POST("/api/Property/{type}")
    Call<ServiceResult<CreatePropertyResponseViewModel>> sendProperty(@Path("type") String type, @Body PropertyOutput property, @Header("Authorization") String auth);

    @POST("/api/Account/Register")
    Call<ServiceResult<Integer>> register(@Body SignUp signUp);

    @POST("/api/Account/Login")
    Call<ServiceResult<TokenWrap>> sendLogin(@Body LogIn login);

    /**
     * Exchanges a RefreshTokenOutput for a new TokenWrap and, like sendLogin, carries no
     * Authorization header.
     */
    @POST("/api/Account/ReshreshToken")
    Call<ServiceResult<TokenWrap>> refreshToken(@Body RefreshTokenOutput output);

    @GET("/api/Facilities/FacilitiesList")
    Call<ServiceResult<List<Facility>>> getFacilities();

    /**
     * Passing null for filter makes Retrofit leave propertyType out of the query string entirely
     * instead of sending an empty value.
     */
    @GET("/api/PropertyTypeFacility/PropertyTypeFacilityList")
    Call<ServiceResult<PropertyTypeFacilitieViewModel>> getPropertyTypeFacilities(@Query("propertyType") Integer filter);

    @POST("/api/Property/MyCardListProperties")
    Call<ServiceResult<List<Property>>> getMyProperties(@Body PropertyFilters filters, @Header("Authorization") String auth);

    /**
     * Combines a path-selected action, assignmentType in the query and the SearchRequest as the
     * body. Because assignmentType is an int, it is always sent, so 0 goes out as
     * assignmentType=0.
     */
    @POST("/api/Property/{type}")
    Call<ServiceResult<List<Property>>> getSearchProperties(@Path("type") String type,
                                                            @Query("assignmentType") int assignmentType,
                                                            @Body SearchRequest searchRequest,
                                                            @Header("Authorization") String auth);

    @POST("/api/Property/CardListProperties")
    Call<ServiceResult<List<Property>>> getListProperties(@Body PropertyFilters filters, @Header("Authorization") String auth);

    @PUT("/api/Property/{type}/{id}")
    Call<ServiceResult<Property>> updateProperty(@Path("type") String type, @Path("id") int id, @Body PropertyUpdateOutput property, @Header("Authorization") String auth);

    /**
     * Both booleans are always written to the query, e.g. true and false become
     * getPropertyImagesUrls=true&getPropertyImagesBase64=false. getPropertyDetails_V2 takes
     * identical arguments and differs only in the endpoint it calls.
     */
    @GET("/api/Property/GetPropertyDetails")
    Call<ServiceResult<Property>> getPropertyDetails(@Query("id") int id,
                                                     @Query("getPropertyImagesUrls") boolean getPropertyImagesUrls,
                                                     @Query("getPropertyImagesBase64") boolean getPropertyImagesBase64,
                                                     @Header("Authorization") String auth);

    @GET("/api/Property/GetPropertyDetails_V2")
    Call<ServiceResult<Property>> getPropertyDetails_V2(@Query("id") int id,
                                                        @Query("getPropertyImagesUrls") boolean getPropertyImagesUrls,
                                                        @Query("getPropertyImagesBase64") boolean getPropertyImagesBase64,
                                                        @Header("Authorization") String auth);
    @GET("/api/Account/GetCurrentUserProfile")
    Call<ServiceResult<User>> getUserProfile(@Header("Authorization") String auth);

    /**
     * This DELETE carries its reason in the query. A null description drops deleteCauseDescription
     * from the URL, while the int deleteCause is always present.
     */
    @DELETE("/api/Property/DeleteProperty/{id}")
    Call<ServiceResult<Boolean>> deleteProperty(@Path("id") int id, @Query("deleteCause") int cause, @Query("deleteCauseDescription") String description, @Header("Authorization") String auth);


    /**
     * The user name travels in the query string although the method is POST, so the request body
     * is empty.
     */
    @POST("/api/Account/GetVerifyCode")
    Call<ServiceResult<Integer>> getVerifyCode(@Query("userName") String userName);

    @POST("/api/Account/ChangePassword")
    Call<ServiceResult<Boolean>> changePassword(@Body ChangePasswordOutput passwordOutput, @Header("Authorization") String auth);

    /**
     * forgetPasswordSendPhoneNumber and resendActivationCode post to this same path with the same
     * mobile parameter. They differ only in the declared payload type, String here and Boolean
     * there, which decides how the converter reads the response.
     */
    @POST("/api/Account/ForgetPasswordSendActivationCodeMobile")
    Call<ServiceResult<String>> forgetPasswordSendPhoneNumber(@Query("mobile") String phoneNumber);

    @POST("/api/Account/ForgetPasswordVerifyCodeActivationCode")
    Call<ServiceResult<String>> forgetPasswordSendActivationCode(@Body ForgetPasswordActivationCode code);

    @POST("/api/Account/ForgetPasswordChangePassword")
    Call<ServiceResult<Boolean>> newPassword(@Body ForgotPasswordChangePassword password);

    @POST("/api/Account/ChangeUserName")
    Call<ServiceResult<Boolean>> changeUserName(@Body ChangeUserNameOutput nameOutput, @Header("Authorization") String auth);

    @GET("/api/Account/MobileNumberIsUsed")
    Call<ServiceResult<Boolean>> validationUserName(@Query("mobileNumber") String mobileNumber);

    @GET("/api/Slider/ListSliders")
    Call<ServiceResult<List<Slider>>> getSliders();

    @PUT("/api/Account/UpdateUserProfile_v2")
    Call<ServiceResult<Boolean>> updateProfile(@Body ApiUpdateUserProfileViewModel api, @Header("Authorization") String auth);

    @POST("/api/Account/ActiveUser")
    Call<ServiceResult<Boolean>> sendActivationCode(@Body ActivationCode code);

    @POST("/api/Account/sendRequestResendActivationCode")
    Call<ServiceResult<Boolean>> sendRequestResendActivationCode(@Body ActivationCode code);

    /**
     * Same endpoint as forgetPasswordSendPhoneNumber, with the payload read as Boolean.
     */
    @POST("/api/Account/ForgetPasswordSendActivationCodeMobile")
    Call<ServiceResult<Boolean>> resendActivationCode(@Query("mobile") String mobileNumber);

    @GET("/api/Account/GetAppUserDashboardProfile")
    Call<ServiceResult<UserDashboardProfile>> getUserDashboardProfile(@Header("Authorization") String auth);


    /**
     * Adding sends a FavoriteOutPut body, while removal identifies the property only by propertyId
     * in the query, since that DELETE has no body.
     */
    @POST("/api/Account/AddUserFavoriteProperty")
    Call<ServiceResult<Boolean>> addFavoriteProperty(@Body FavoriteOutPut output, @Header("Authorization") String token);

    @DELETE("/api/Account/RemoveUserFavoriteProperty")
    Call<ServiceResult<Boolean>> removeFavoriteProperty(@Query("propertyId") int propertyId, @Header("Authorization") String token);

    /**
     * Takes an explicit user id and no Authorization header, unlike getUserProfile, which takes
     * only the header.
     */
    @GET("/api/Account/GetProfile")
    Call<ServiceResult<User>> getProfile(@Query("id") int userId, @Query("isMobileDevice") boolean isMobileDevice);

    @POST("/api/Property/UserProfileCardListProperties")
    Call<ServiceResult<List<Property>>> getUserProfileCardListProperties(@Body AgencyContentFilter filter, @Header("Authorization") String token);

    @POST("/api/Account/FavoriteProperties")
    Call<ServiceResult<List<Property>>> getFavoriteProperties(@Body BasePropertyFilers output, @Header("Authorization") String token);

    /**
     * Sends isMobileDevice in the query and the AgencyFilter in the body of one POST.
     */
    @POST("/api/Account/GetAgancyProfileList")
    Call<ServiceResult<List<User>>> getAgencyProfileList(@Query("isMobileDevice") boolean isMobileDevice, @Body AgencyFilter filter);


    @POST("/api/Property/NearestProperties")
    Call<ServiceResult<List<Property>>> getNearestProperties(@Body NearestPropertyFilers filter);

    @GET("/api/Package/PackageList")
    Call<ServiceResult<List<PackageDetails>>> getPackages();

    /**
     * getPaymentCharge and payByCredit identify the order only by the int orderId query value and
     * send no body, unlike createOrder, which posts a CreateOrder.
     */
    @POST("/api/Payment/CreateOrder")
    Call<ServiceResult<CreateOrderResponse>> createOrder(@Header("Authorization") String auth, @Body CreateOrder createOrder);

    @POST("/api/Payment/Charge")
    Call<ServiceResult<ChargeResponse>> getPaymentCharge(@Header("Authorization") String auth, @Query("orderId") int id);

    @POST("/api/Payment/PayByCredit")
    Call<ServiceResult<Boolean>> payByCredit(@Header("Authorization") String auth, @Query("orderId") int id);

    @POST("/api/Account/RegisterAgancy")
    Call<ServiceResult<Integer>> agentRegister(@Body SignUpAgency agency);

    /**
     * from and to are Date query values. Unless a registered converter formats Date, Retrofit
     * writes them with Date.toString(), whose text depends on the device's default time zone.
     */
    @POST("/api/Payment/Finance")
    Call<ServiceResult<List<Finance>>> getFinance(@Query("from") Date from, @Query("to") Date to, @Header("Authorization") String auth);

    @GET("/api/Account/GetUserInviteAddress")
    Call<ServiceResult<String>> getIntroduceCode(@Header("Authorization") String auth);
}
