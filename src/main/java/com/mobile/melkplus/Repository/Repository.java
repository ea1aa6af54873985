/*
 * Facade over the remote, local and cache data sources, each taken once as a singleton. Most
 * methods forward straight to RemoteDataSource. Location and facility lookups check
 * CacheDataSource first and store non-null remote results there. Favorites go to the server when
 * AccountManager holds a token and to local storage otherwise. The instance is built on first
 * getInstance, and destroyInstance drops it so the next call builds a new one.
 */
package com.mobile.melkplus.Repository;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.CreateType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.enums.SearchType;
import com.mobile.melkplus.Base.enums.UpdateType;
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
import com.mobile.melkplus.Management.AccountManager;
import com.mobile.melkplus.Repository.Cache.CacheDataSource;
import com.mobile.melkplus.Repository.Local.LocalDataSource;
import com.mobile.melkplus.Repository.Remote.RemoteDataSource;

import java.util.Date;
import java.util.List;

public class Repository implements IRepository {
    /**
     * Shared by every getInstance caller until destroyInstance sets it back to null.
     */
    private static Repository instance = null;
    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;
    private final CacheDataSource cacheDataSource;

    /**
     * The constructor runs only from getInstance. destroyInstance does not reset the three
     * data-source singletons, so a rebuilt Repository picks up whatever those getInstance calls
     * return.
     */
    private Repository() {
        remoteDataSource = RemoteDataSource.getInstance();
        localDataSource = LocalDataSource.getInstance();
        cacheDataSource = CacheDataSource.getInstance();
    }


    public static Repository getInstance() {
        // Creation is a plain null check, so the first call must finish before another thread
        // calls in if one shared instance is wanted.
        if (instance == null) {
            instance = new Repository();
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }


    //region Property
    public Pair<List<Property>, String> getProperties(PropertyFilters filter) {

        return remoteDataSource.getProperties(filter);


    }

    public Pair<List<Property>, String> getFavoriteProperties(BasePropertyFilers localPropertyFilers) {

        // Any non-null TokenWrap counts as logged in, even one without an access token. Without
        // it, the list comes from local storage through the same filter object.
        return getInstance().getLocalToken() != null ? remoteDataSource.getFavoriteProperties(localPropertyFilers) : localDataSource.getFavoriteProperties(localPropertyFilers);
    }

    public Pair<List<Property>, String> getMyProperties(PropertyFilters propertyFilters) {

        return remoteDataSource.getMyProperties(propertyFilters);
    }

    public Pair<List<Property>, String> getNearestProperties(NearestPropertyFilers filers) {

        return remoteDataSource.getNearestProperties(filers);

    }

    public Pair<List<Property>, String> getSearchProperties(PropertyType propertyType
            , AssignmentType assignmentType
            , SearchRequest searchRequest) {


        // The search type is picked by ordinal: a property type with code 2 sends
        // SearchType.values()[2] as a string. Codes must fall within SearchType's range, and a
        // null type sends an empty string.
        return remoteDataSource.getSearchProperties(
                propertyType != null ? SearchType.values()[propertyType.getCode()].toString() : ""
                , assignmentType
                , searchRequest
        );

    }

    public Pair<List<Location>, String> getProvinceList(String searchPhrase) {

       Pair<List<Location>, String> provinces;

        // On a cache hit the search phrase filters the cached provinces. On a miss the remote call
        // ignores the phrase and the full list is returned. It is cached only when non-null, and
        // its string half is passed through.
        if (cacheDataSource.hasProvince()) {

            provinces = cacheDataSource.getProvinces(searchPhrase);

        } else {

            provinces = remoteDataSource.getProvinceList();

            if (provinces.first != null) {

                cacheDataSource.setProvinces(provinces.first);

            }
        }
        return provinces;
    }

    public Pair<List<Location>, String> getCityList(Integer provinceId, String searchPhrase) {

        Pair<List<Location>, String> cities;

        // The cache is checked per provinceId, but setCities receives only the list, so the city
        // entries themselves must carry what the cache keys them by.
        if (cacheDataSource.hasCity(provinceId)) {

            cities = cacheDataSource.getCities(provinceId, searchPhrase);

        } else {

            cities = remoteDataSource.getCityList(provinceId);

            if (cities.first != null) {

                cacheDataSource.setCities(cities.first);

            }
        }
        return cities;
    }

    public Pair<List<Location>, String> getRegionList(Integer cityId, String searchPhrase) {

        Pair<List<Location>, String> regions;

        // Same cache-then-remote path as cities, keyed by cityId. A remote result with a null list
        // is returned but not cached.
        if (cacheDataSource.hasRegion(cityId)) {

            regions = cacheDataSource.getRegions(cityId, searchPhrase);

        } else {

            regions = remoteDataSource.getRegionList(cityId);

            if (regions.first != null) {

                cacheDataSource.setRegions(regions.first);

            }
        }
        return regions;
    }

    //endregion

    //region User
    public ServiceResult<User> getUserProfile() {
        return remoteDataSource.getUserProfile();
    }

    public ServiceResult<Boolean> sendActivationCode(ActivationCode activationCode) {
        return remoteDataSource.sendActivationCode(activationCode);
    }

    public ServiceResult<String> forgetPasswordSendActivationCode(ForgetPasswordActivationCode verifyCode) {
        return remoteDataSource.forgetPasswordSendActivationCode(verifyCode);
    }

    public ServiceResult<String> sendPhoneNumber(String phoneNumber) {
        return remoteDataSource.forgetPasswordSendPhoneNumber(phoneNumber);
    }

    public ServiceResult<TokenWrap> sendLogIn(LogIn logIn) {
        return remoteDataSource.sendLogIn(logIn);
    }

    public ServiceResult<Integer> register(SignUp signUp) {
        return remoteDataSource.register(signUp);
    }

    public ServiceResult<Integer> agentRegister(SignUpAgency signUp) {
        return remoteDataSource.agentRegister(signUp);
    }

    public ServiceResult<Boolean> validationUserName(String userName) {
        return remoteDataSource.validationUserName(userName);
    }
    //endregion

    //region Home
    public List<Slider> getSliders() {
        return remoteDataSource.getSliders();
    }
    //endregion

    //region Cache
    public List<Location> getProvincesFromRemote() {
        return remoteDataSource.getProvinces();
    }

    public List<Location> getProvinces() {

        List<Location> result;

        // Local storage wins, and the remote list is used only when it returns null. The remote
        // result is not written back here; putProvinces does that when called.
        result = localDataSource.getProvinces();

        if (result == null) {
            result = remoteDataSource.getProvinces();
        }

        return result;
    }

    public void putProvinces(List<Location> result) {
        localDataSource.putProvinces(result);
    }
    //endregion


    //region Favorit
    public ServiceResult<Boolean> removeFavoriteProperty(Property property){

        // The remote path needs only the id and unboxes it, so getId() must be non-null when a
        // token exists. The local path stores or removes the whole Property.
        return getInstance().getLocalToken() != null ? remoteDataSource.removeFavoriteProperty(property.getId().intValue()) : localDataSource.removeFavoriteProperty(property);
    }

    public ServiceResult<Boolean> addFavoriteProperty(Property property){

        return getInstance().getLocalToken() != null ? remoteDataSource.addFavoriteProperty(property.getId().intValue()) : localDataSource.addFavoriteProperty(property);
    }
    //endregion

    //region User Setting
    public void saveLocalToken(TokenWrap data) {
        AccountManager.setData(data);
    }

    public void removeToken() {
        AccountManager.removeData();
    }

    public TokenWrap getLocalToken() {
        return AccountManager.getData();
    }

    public String getLocalAbsoluteToken() {
        // Returns the access token string, or null when either the TokenWrap or its token is
        // missing.
        return AccountManager.getData() != null && AccountManager.getData().getAccessToken() != null ? AccountManager.getData().getAccessToken() : null;

    }

    //endregion

    //region Property
    public ServiceResult<CreatePropertyResponseViewModel> sendProperty(PropertyOutput propertyOutput) {

        // The endpoint type is CreateType.values() at the property type's code, so code 0 picks
        // the first CreateType. The code must be within CreateType's range.
        return remoteDataSource.sendProperty(CreateType.values()[propertyOutput.getPropertyType().getCode()].toString(),propertyOutput);
    }

    public ServiceResult<Property> updateProperty(PropertyUpdateOutput propertyUpdateOutput, int remoteId){

        // Same ordinal lookup as sendProperty, using UpdateType, plus the server id of the
        // property being changed.
        return remoteDataSource.updateProperty(UpdateType.values()[propertyUpdateOutput.getPropertyType().getCode()].toString(),remoteId,propertyUpdateOutput);
    }

    public ServiceResult<Boolean> deleteProperty(int remoteId, int deleteCause, String deleteCauseDescription){

        // The delete cause is an int code plus free text, both forwarded untouched.
        return remoteDataSource.deleteProperty(remoteId, deleteCause, deleteCauseDescription);
    }

    public ServiceResult<Integer> getVerifyCode(String phoneNumber){

        return remoteDataSource.getVerifyCode(phoneNumber);
    }

    //endregion

    public ServiceResult<Property> getPropertyDetails(int id){

        // The two details methods differ only in which remote endpoint they reach. Both take the
        // server id.
        return remoteDataSource.getPropertyDetails(id);
    }

    public ServiceResult<Property> getPropertyDetails_V2(int id){

        return remoteDataSource.getPropertyDetails_V2(id);
    }
    public ServiceResult<User> getProfile(int id){

        return remoteDataSource.getProfile(id);
    }

    public Pair<List<User>, String> getAgencyProfileList(AgencyFilter localAgencyFilter) {

        return remoteDataSource.getAgencyProfileList(localAgencyFilter);
    }

    public Pair<List<Property>, String> getUserProfileCardListProperties(AgencyContentFilter propertyFilter){

        return remoteDataSource.getUserProfileCardListProperties(propertyFilter);

    }

    /**
     * Both dates go to the server unchanged, and the range is not checked here.
     */
    public Pair<List<Finance>, String> getFinance(Date fromDate, Date toDate){

        return remoteDataSource.getFinance(fromDate,toDate);
    }

    public ServiceResult<Boolean> changePassword(ChangePasswordOutput changePasswordOutput){

        return remoteDataSource.changePassword(changePasswordOutput);
    }

    public ServiceResult<Boolean> changeUserName(ChangeUserNameOutput userName){


        return remoteDataSource.changeUserName(userName);
    }

    public ServiceResult<Boolean> updateProfile(ApiUpdateUserProfileViewModel update){

        return remoteDataSource.updateProfile(update);
    }

    public ServiceResult<Boolean> forgetPasswordSendPhoneNumber(String phoneNumber){

        // Delegates to resendActivationCode on the remote source, like resendActivationCode below.
        // The remote forgetPasswordSendPhoneNumber call is reached through sendPhoneNumber
        // instead.
        return remoteDataSource.resendActivationCode(phoneNumber);
    }

    public ServiceResult<Boolean> resendActivationCode(String phoneNumber){

        return remoteDataSource.resendActivationCode(phoneNumber);
    }

    public ServiceResult<Boolean> newPassword(ForgotPasswordChangePassword newPassword){

        return remoteDataSource.newPassword(newPassword);
    }

    public ServiceResult<String> getIntroduceCode(){

        return remoteDataSource.getIntroduceCode();
    }

    //region Setting Facility
    public List<Facility> getFacilities() {

        List<Facility> result = null;

        // On a miss, a null ServiceResult or null data yields null and nothing is cached.
        // Otherwise the remote list is both cached and returned.
        if (cacheDataSource.hasFacility()) {

            result = cacheDataSource.getFacilities();

        } else {

            ServiceResult<List<Facility>> data = remoteDataSource.getFacilities();

            if (data != null && data.getData() != null) {

                cacheDataSource.setFacilities(data.getData());


            }
            result = data != null ? data.getData() : null;
        }
        return result;
    }

    public List<Facility> getPropertyTypeFacilities(PropertyType current) {

        List<Facility> result = null;

        if (cacheDataSource.hasPropertyTypeFacilities(current)) {

            result = cacheDataSource.getPropertyTypeFacilities(current);

        } else {

            ServiceResult<PropertyTypeFacilitieViewModel> data = remoteDataSource.getPropertyTypeFacilities(current);

            if (data != null && data.getData() != null && data.getData().getFacilities() != null) {

                // The entry is stored under the type the response reports, converted with
                // PropertyType.getValue, not under current. A later
                // hasPropertyTypeFacilities(current) hits only when the two match.
                cacheDataSource.setPropertyTypeFacilities(PropertyType.getValue(data.getData().getPropertyType()), data.getData().getFacilities());


            }
            // The facilities list is returned even when it is null, as long as the response data
            // exists. In that case nothing was cached, so the next call goes remote again.
            result = data != null && data.getData() != null ? data.getData().getFacilities() : null;
        }
        return result;
    }
    //endregion

    //region Setting UserSetting
    public ServiceResult<UserDashboardProfile> getUserDashboardProfile (){

        return remoteDataSource.getUserDashboardProfile();

    }
    //endregion

    //region Setting Payment
    public ServiceResult<List<PackageDetails>> getPackages() {

        return remoteDataSource.getPackages();


    }

    /**
     * The CreateOrder input is forwarded as is. getPaymentCharge and payByCredit below each take
     * an int order id.
     */
    public ServiceResult<CreateOrderResponse> createOrder(CreateOrder createOrderInput) {

        return remoteDataSource.createOrder(createOrderInput);

    }

    public ServiceResult<ChargeResponse> getPaymentCharge(int orderId) {

        return remoteDataSource.getPaymentCharge(orderId);
    }

    public ServiceResult<Boolean> payByCredit(int orderId) {

        return remoteDataSource.payByCredit(orderId);
    }

    //endregion

}
