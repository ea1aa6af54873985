/*
 * Gathers string constants, each a key name such as "LocationId" or "TotalPriceFrom", with no
 * methods or state beyond them. Most values are PascalCase, and several match the @SerializedName
 * and column names used in PriceSummary. A few use other casing or differ from their constant
 * names, and each of these is noted where it appears. Every field is a static final String set
 * from a literal, so the Java compiler inlines the value into each class that reads it. After
 * changing a value, every class that uses it must be recompiled, or it keeps the old text.
 */
package com.mobile.melkplus.Base.models;

/**
 * Only public static fields are declared, but the implicit public constructor still exists, so
 * instances can be made; they carry nothing.
 */
public class Params {
    /**
     * The area, age, floor, room, price and passage filters come as From/To pairs built from one
     * base name plus a suffix. The two halves are not always adjacent: FLOOR_UNIT_COUNT_TO sits
     * well above FLOOR_UNIT_COUNT_FROM, for example. Search the whole class before adding a pair.
     */
    public static final String OVERVIEW_MAIN_AREA_FROM = "OverviewMainAreaFrom";
    public static final String OVERVIEW_MAIN_AREA_TO = "OverviewMainAreaTo";
    public static final String LOCATION_ID ="LocationId";
    public static final String IMAGE_PATH ="ImagePath";
    public static final String AUTHORIZATION ="Authorization";
    public static final String DISCOUNT_VALUE ="DiscountValue";
    public static final String CREATE_ORDER_RESPONSE ="CreateOrderResponse";
    /**
     * EXPIRES_IN, TOKEN_EXPIRES_IN and REFRESH_TOKEN_EXPIRES_IN are three distinct keys. Pick the
     * one whose exact text is needed, since the names overlap but the strings do not.
     */
    public static final String EXPIRES_IN ="ExpiresIn";
    public static final String IS_AGENCY = "IsAgency";
    public static final String IS_SEARCH_SAVE ="IsSearchSave";
    public static final String COUPON_PLUS ="CouponPlus";
    public static final String COUPON ="Coupon";
    public static final String PACKAGE_ID ="PackageId";
    public static final String PACKAGE_ENUMS ="PackageEnums";
    public static final String SCORE ="Score";
    public static final String REWARD_COUPON ="RewardCoupon";
    /**
     * Unlike most values here, TOKEN is all lower case ("token"). It therefore differs from
     * ACCESS_TOKEN ("AccessToken") and REFRESH_TOKEN ("RefreshToken") in more than its prefix.
     */
    public static final String TOKEN ="token";
    /**
     * CLIENT_ID is PascalCase ("ClientId"), while CLIENT_SECRET on the next line uses lower case
     * with an underscore. The two follow no shared pattern, so neither can be derived from the
     * other.
     */
    public static final String CLIENT_ID ="ClientId";
    public static final String CLIENT_SECRET ="client_secret";
    public static final String CITY_ADDRESSES ="CityAddresses";
    public static final String ACTIVITY_AREAS ="ActivityAreas";
    public static final String BUILDING_MAIN_AREA ="BuildingMainArea";
    public static final String FLOOR_NUM ="FloorNum";
    public static final String FLOOR_COUNT ="FloorCount";
    public static final String FLOOR_UNIT_COUNT ="FloorUnitCount";
    /**
     * CREATE_ON and CREATE_BY hold "CreatedOn" and "CreatedBy", so each constant name and its
     * value differ by a letter. Whatever compares keys sees only the value.
     */
    public static final String CREATE_ON ="CreatedOn";
    public static final String CREATE_BY ="CreatedBy";
    public static final String DELETED_ON ="DeletedOn";
    public static final String IS_IN_FIRST_PAGE ="IsInFirstPage";
    public static final String ADDRESS ="Address";
    public static final String DESCRIPTION ="Description";
    public static final String MOBILE ="Mobile";
    public static final String PHONE ="Phone";
    /**
     * PROVINCE_ADDRESSES holds the text "ProviceAddresses", which is not its constant name written
     * in PascalCase. Code matching this key must use the value exactly as written rather than
     * rebuild it from the name.
     */
    public static final String PROVINCE_ADDRESSES ="ProviceAddresses";
    /**
     * The value keeps the "Activitie" spelling of its constant name and is a separate key from
     * ACTIVITY_AREAS.
     */
    public static final String ACTIVITIE_AREA_REGION_ID_LIST ="ActivitieAreaRegionIdList";
    /**
     * CHOOSE_TYPE starts lower case ("chooseType"). So do TOKEN, CLIENT_SECRET, POSITION, TYPE,
     * REGISTERD_TIME_ELAPSED, ACTIVATION_CODE and LOCATION_TYPE.
     */
    public static final String CHOOSE_TYPE ="chooseType";
    public static final String FLOOR_COUNT_LICENSE ="FloorCountLicense";
    public static final String FLOOR_UNIT_COUNT_TO ="FloorUnitCountTo";
    public static final String HAVE_OFF ="HaveOff";
    public static final String BUILDING_AGE_FROM ="BuildingAgeFrom";
    public static final String BUILDING_AGE_TO ="BuildingAgeTo";
    public static final String ASSIGNMENT_TYPES ="AssignmentTypes";
    public static final String BUILDING_MAIN_AREA_FROM ="BuildingMainAreaFrom";
    public static final String BUILDING_MAIN_AREA_TO ="BuildingMainAreaTo";
    public static final String BUILDING_AGE ="BuildingAge";
    public static final String GROUND_AREA ="GroundArea";
    public static final String WIDTH_PASSAGE ="WidthPassage";
    public static final String GROUND_AREA_FROM ="GroundAreaFrom";
    public static final String GROUND_AREA_TO ="GroundAreaTo";
    public static final String ANIMAL_TYPE ="AnimalType";
    public static final String FLOOR_NUM_FROM ="FloorNumFrom";
    public static final String FLOOR_NUM_TO ="FloorNumTo";
    public static final String FLOOR_UNIT_COUNT_FROM ="FloorUnitCountFrom";
    public static final String CITY_TITLE ="CityTitle";
    public static final String ROOM_COUNT_FROM ="RoomCountFrom";
    public static final String ROOM_COUNT_TO ="RoomCountTo";
    public static final String TOTAL_PRICE_FROM ="TotalPriceFrom";
    public static final String TOTAL_PRICE_TO ="TotalPriceTo";
    public static final String DEPOSIT_PRICE_FROM ="DepositPriceFrom";
    public static final String DEPOSIT_PRICE_TO ="DepositPriceTo";
    public static final String MONTHLY_RENT_PRICE_FROM ="MonthlyRentPriceFrom";
    public static final String MONTHLY_RENT_PRICE_TO ="MonthlyRentPriceTo";
    public static final String WIDTH_PASSAGE_FROM ="WidthPassageFrom";
    public static final String WIDTH_PASSAGE_TO ="WidthPassageTo";
    public static final String IS_RENT_CONVERTABLE ="IsRentConvertable";
    public static final String RESIDENCE_STATE ="ResidenceState";
    public static final String HAS_LICENSE ="HasLicense";
    public static final String LICENSE_DESCRIPTION ="LicenseDescription";
    public static final String CHILD_LIST ="ChildList";
    public static final String NEW_USER_NAME ="NewUserName";
    public static final String CONFIRM_NEW_PASSWORD ="ConfirmNewPassword";
    public static final String NEW_PASSWORD ="NewPassword";
    public static final String LATITUDE ="Latitude";
    public static final String LONGITUDE ="Longitude";
    public static final String WALLET_CHARGING ="WalletCharging";

    /**
     * The constants from here on are not grouped by topic. Search by value before adding one so an
     * existing key does not get a second constant.
     */
    public static final String SEARCH_SAVE_NAME ="SearchSaveName";
    public static final String ORDER_BY_STATUS ="OrderByStatus";
    public static final String ORDER_BY ="OrderBy";
    public static final String ORDER ="Order";
    /**
     * AGANCY_NAME ("AgancyName"), AGENCY_NAME ("AgencyName") and PREFIX_AGENCY_NAME are three
     * different strings, so choose by the exact text required.
     */
    public static final String AGANCY_NAME ="AgancyName";
    public static final String ANIMAL_TYPE_ID ="AnimalTypeId";
    public static final String ASSIGNMENT_TYPE ="AssignmentType";
    public static final String AVERAGE_PRICE ="AveragePrice";
    public static final String TITLE ="Title";
    public static final String PROPERTY_TYPE ="PropertyType";
    public static final String RESULT_CREATE ="ResultCreate";
    public static final String DEBT_PRICE ="DebtPrice";
    public static final String DOCUMENT_TYPE ="DocumentType";
    public static final String DOCUMENT_USAGE_TYPE ="DocumentUsageType";
    public static final String FORGET_PASSWORD_CODE ="ForgetPasswordCode";
    public static final String FACILITIES ="Facilities";
    public static final String FOR_SELL_COUNT ="ForSellCount";
    public static final String GEOGRAPHICAL_STATE ="GeographicalState";
    public static final String FOR_RENT_COUNT ="ForRentCount";
    public static final String HAS_IMAGES ="HasImages";
    public static final String HAS_DEBT ="HasDebt";
    public static final String HAS_PICTURE ="HasPicture";
    public static final String ID ="Id";
    public static final String IMAGE_URL ="ImageUrl";
    public static final String INVITATION_RATE ="InvitationRate";
    public static final String INVITATION_SCORE ="InvitationScore";
    public static final String IS_ADAPTIVE ="IsAdaptive";
    public static final String IS_FAVORATED ="IsFavorated";
    public static final String IS_DELETED ="IsDeleted";
    public static final String IS_CONFIRM ="IsConfirm";
    public static final String INTEREST_PROPERTIES_COUNT ="InterestPropertiesCount";
    public static final String LAST_NAME ="LastName";
    public static final String LAST_VISITED_ID ="LastVisitedId";
    public static final String LOCATION ="Location";
    public static final String PROVINCE ="Province";
    public static final String MAX_PRICE ="MaxPrice";
    public static final String MIN_PRICE ="MinPrice";
    public static final String MODE ="Mode";
    public static final String MOVE_DIRECTION ="MoveDirection";
    public static final String MONTHLY_INSTALLMENT_PRICE ="MonthlyInstallmentPrice";
    public static final String MONTHLY_RENT_PRICE ="MonthlyRentPrice";
    public static final String OFF_EXPIRE_DATE ="OffExpireDate";
    public static final String OWNER_USER_ID ="OwnerUserId";
    public static final String PHONE_1 ="Phone1";
    public static final String PACKAGES ="Packages";
    public static final String PAGE_SIZE ="PageSize";
    public static final String POAN ="Poan";
    public static final String PACKAGE_FEATURES ="PackageFeatures";
    public static final String PARENT_ID ="ParentId";
    public static final String PASSWORD ="Password";
    public static final String PAYMENT_TYPE ="PaymentType";
    public static final String PELAN_LIST ="PelanList";
    public static final String POSITION ="position";
    public static final String PRICE ="Price";
    public static final String PRICE_FIRST_PAGE ="PriceFirstPage";
    public static final String PRICE_WITH_IMAGE ="PriceWithImage";
    public static final String PROVINCE_ID ="ProvinceId";
    public static final String PROVINCE_TITLE ="ProvinceTitle";
    public static final String RECORD_COUNT ="RecordCount";
    /**
     * REWARD_COUPON_FIST_PAGE holds "RewardCouponFirstPage", which follows the value pattern of
     * REWARD_SCORE_FIRST_PAGE rather than its own constant name. Refer to it through the constant
     * or copy the value exactly.
     */
    public static final String REWARD_COUPON_FIST_PAGE ="RewardCouponFirstPage";
    public static final String REWARD_COUPON_WITH_IMAGE ="RewardCouponWithImage";
    public static final String REWARD_SCORE_FIRST_PAGE ="RewardScoreFirstPage";
    public static final String REWARD_SCORE_WITH_IMAGE ="RewardScoreWithImage";
    public static final String REFORM_M ="ReformM";
    public static final String REFRESH_TOKEN_EXPIRES_IN ="RefreshTokenExpiresIn";
    public static final String REGION ="Region";
    public static final String REGION_ADDRESSES ="RegionAddresses";
    public static final String REF_ID ="RefId";
    public static final String REFRESH_TOKEN ="RefreshToken";
    public static final String REGION_ID_LIST ="RegionIdList";
    public static final String REGISTERED_PROPERTIES_COUNT ="RegisteredPropertiesCount";
    public static final String REQUESTED_PROPERTIES_COUNT ="RequestedPropertiesCount";
    public static final String RESIDENCE_STATE_FA_TITLE ="ResidenceStateFaTitle";
    public static final String REGION_ID ="RegionId";
    public static final String RESULT ="Result";
    public static final String SLIDER_IMAGE_PATH ="SliderImagePath";
    public static final String SUM_PAYMENT ="SumPayment";
    public static final String USER_ADDRESS ="UserAddress";
    public static final String USER_ID ="UserId";
    public static final String USER_REMAIN_CREDIT ="UserRemainCredit";
    public static final String USER_RATE ="UserRate";
    public static final String DATA ="Data";
    public static final String FULL_NAME ="FullName";
    public static final String FILTER ="Filter";
    public static final String FILTER_PROPERTY ="FilterProperty";
    public static final String EMAIL ="Email";
    public static final String ERROR_CODE ="ErrorCode";
    public static final String TOTAL_PRICE ="TotalPrice";
    /**
     * TYPE is "type", which is distinct from PROPERTY_TYPE, DOCUMENT_TYPE and the other ...Type
     * keys, all of them PascalCase.
     */
    public static final String TYPE ="type";
    public static final String URL ="Url";
    public static final String PACKAGE_REMAINING_DAYS ="PackageRemainingDays";
    public static final String PERCENTAGE_OF_COMPLETED_USER_INFORMATION ="PercentageOfCompletedUserInformation";
    public static final String PROVINCE_NAME ="ProvinceName";
    public static final String REWARD_SCORE ="RewardScore";
    public static final String DISTANCE_KM= "DistanceKm";
    public static final String PERCENTAGE_BONUS = "PercentageBonus";
    public static final String PROPERTY_REGISTER_SCORE = "PropertyRegisterScore";
    public static final String PROPERTY_REGISTER_RATE = "PropertyRegisterRate";
    public static final String PRICE_SUMMARIES = "PriceSummaries";
    /**
     * Each *_FA_TITLE constant pairs with a base key, and its value is the base value plus
     * "FaTitle". For example, ASSIGNMENT_TYPE "AssignmentType" becomes "AssignmentTypeFaTitle",
     * and RESIDENCE_STATE, ANIMAL_TYPE, CONFIRM_STATUS, DOCUMENT_TYPE and PROPERTY_TYPE follow the
     * same rule.
     */
    public static final String ASSIGNMENT_TYPE_FA_TITLE ="AssignmentTypeFaTitle" ;
    public static final String DEPOSIT_PRICE = "DepositPrice";
    public static final String CITY_ID = "CityId";
    public static final String ANIMAL_TYPE_FA_TITLE = "AnimalTypeFaTitle";
    public static final String YEAR = "Year";
    public static final String MONTH = "Month";
    public static final String PROPERTY_ID = "PropertyId";
    public static final String USER_NAME ="UserName" ;
    public static final String ROOM_COUNT = "RoomCount";
    public static final String AGENCY_NAME ="AgencyName" ;
    /**
     * The value keeps the name's spelling and starts lower case: "registerdTimeElapsed".
     */
    public static final String REGISTERD_TIME_ELAPSED="registerdTimeElapsed";
    public static final String SHOW_DURATION="ShowDuration";
    public static final String CURRENT_PACKAGE="CurrentPackage";
    public static final String OFF_VALUE ="OffValue";
    public static final String UNCHANGED_IMAGE_LIST ="UnchangedImageList";
    public static final String ADDED_IMAGE_LIST ="AddedImageList";
    /**
     * "PropertyTitle" is the same text PriceSummary binds its propertyType field to for JSON.
     */
    public static final String PROPERTY_TITLE ="PropertyTitle";
    public static final String PROPERTY = "Property";
    public static final String CHARGE_RESPONSE= "ChargeResponse";
    public static final String ITEMS = "Items";
    public static final String JOB_HISTORY = "JobHistory";
    public static final String TOKEN_EXPIRES_IN = "TokenExpiresIn";
    public static final String OFF = "Off";
    /**
     * SIGN_UP is the only all-upper-case value, identical to its constant name.
     */
    public static final String SIGN_UP = "SIGN_UP";
    public static final String CODE = "Code";
    public static final String USER = "User";
    public static final String ACCESS_TOKEN = "AccessToken";
    public static final String LAST_USER_PROVINCE_ID ="LastUserProvinceId" ;
    public static final String IMAGE_LIST ="ImageList" ;
    public static final String AVATAR_IMG ="AvatarImg" ;
    public static final String CHILD_LOCATIONS = "ChildLocations";
    public static final String PARENT_LOCATION ="ParentLocation" ;



    public static final String PROPERTY_ADDRESS = "PropertyAddress" ;
    public static final String IS_STUDENT_HOUSE = "IsStudentHouse";
    public static final String PROPERTY_TYPES = "PropertyTypes";
    public static final String AVATAR = "Avatar";
    public static final String ACTIVATION_CODE = "activationCode";
    /**
     * From ADDRESS_MODEL down to USER_MODEL the constants are in alphabetical order. Inserting new
     * ones in place keeps existing keys easy to find.
     */
    public static final String ADDRESS_MODEL = "AddressModel";
    public static final String CITY = "City";
    public static final String CONFIRM_STATUS = "ConfirmStatus";
    public static final String CONFIRM_STATUS_FA_TITLE = "ConfirmStatusFaTitle";
    public static final String CREATE_ORDER = "CreateOrder";
    public static final String DOCUMENT_TYPE_FA_TITLE = "DocumentTypeFaTitle";
    public static final String FILTER_SEARCH = "FilterSearch";
    public static final String LINK = "Link";
    public static final String LOCATION_TYPE = "locationType";
    public static final String LOGIN_USER_ID = "LoginUserId";
    public static final String LOGO = "Logo";
    public static final String ORDER_ID = "OrderId";
    /**
     * OVERVIEW_MAIN_AREA is the base of the OVERVIEW_MAIN_AREA_FROM/_TO pair at the top of the
     * class.
     */
    public static final String OVERVIEW_MAIN_AREA = "OverviewMainArea";
    public static final String PACKAGE = "Package";
    /**
     * PHONE_2 pairs with PHONE_1 ("Phone1") higher up, and PHONE ("Phone") is a third, separate
     * key.
     */
    public static final String PHONE_2 = "Phone2";
    public static final String PREFIX_AGENCY_NAME = "PrefixAgencyName";
    public static final String PROPERTY_IMAGE_LIST = "PropertyImageList";
    public static final String PROPERTY_IMAGE_URLS = "PropertyImageUrls";
    public static final String PROPERTY_OFF_VALUE = "PropertyOffValue";
    public static final String PROPERTY_TYPE_FA_TITLE = "PropertyTypeFaTitle";
    public static final String PROVINCES = "Provinces";
    public static final String SOLD_COUNT = "SoldCount";
    public static final String USER_MODEL = "UserModel";
}
