/*
 * Each service category bundles a Chinese name, a lowercase code and several Android resource ids:
 * a menu checkbox drawable, a list checkbox drawable, a name string, and default and clicked map
 * marker icons. getServiceTypeByCode turns a code back into a constant and falls back to SIGHT.
 * Seven constants share the code "sight", so a code alone cannot tell them apart. Setters mutate
 * the shared constants, which changes what every caller and the code lookup see.
 */
package com.melnorio.travel.bean;

import android.text.TextUtils;

import com.melnorio.travel.R;

import java.io.Serializable;

public enum ServiceTypeEnum implements Serializable {

    //顶部菜单
    DESTCITY("目的地",
            "destcity", 0, 0,
            R.string.bottomNavi_destination, 0, 0),
    //列表，地图INFO菜单
    SIGHT("景区",
            "sight", R.drawable.cb_menu_service_type_sight, R.drawable.cb_item_service_type_sight,
            R.string.destination_f_scenic_area, R.mipmap.icon_lymap_jingqu_noraa, R.mipmap.icon_lymap_jingqu_pre),
    /**
     * SIGHT_GUIDE shares the code "sight" with SIGHT and is declared after it.
     * getServiceTypeByCode("sight") therefore always returns SIGHT, never this constant. It
     * differs from SIGHT only in its default and clicked marker icons.
     */
    SIGHT_GUIDE("景区",
            "sight", R.drawable.cb_menu_service_type_sight, R.drawable.cb_item_service_type_sight,
            R.string.destination_f_scenic_area, R.mipmap.icon_lymap_daoyou_nor, R.mipmap.icon_lymap_daoyou_pre),
    /**
     * SIGHT1A through SIGHT5A differ only in their default marker icon, and they share SIGHT's
     * clicked icon and code. Because of that, they can only be reached by direct reference, not by
     * code lookup.
     */
    SIGHT1A("景区",
            "sight", R.drawable.cb_menu_service_type_sight, R.drawable.cb_item_service_type_sight,
            R.string.destination_f_scenic_area, R.mipmap.icon_lymap_jingqu_nor1a, R.mipmap.icon_lymap_jingqu_pre),
    SIGHT2A("景区",
            "sight", R.drawable.cb_menu_service_type_sight, R.drawable.cb_item_service_type_sight,
            R.string.destination_f_scenic_area, R.mipmap.icon_lymap_jingqu_nor2a, R.mipmap.icon_lymap_jingqu_pre),
    SIGHT3A("景区",
            "sight", R.drawable.cb_menu_service_type_sight, R.drawable.cb_item_service_type_sight,
            R.string.destination_f_scenic_area, R.mipmap.icon_lymap_jingqu_nor3a, R.mipmap.icon_lymap_jingqu_pre),
    SIGHT4A("景区",
            "sight", R.drawable.cb_menu_service_type_sight, R.drawable.cb_item_service_type_sight,
            R.string.destination_f_scenic_area, R.mipmap.icon_lymap_jingqu_nor4a, R.mipmap.icon_lymap_jingqu_pre),
    SIGHT5A("景区",
            "sight", R.drawable.cb_menu_service_type_sight, R.drawable.cb_item_service_type_sight,
            R.string.destination_f_scenic_area, R.mipmap.icon_lymap_jingqu_nor5a, R.mipmap.icon_lymap_jingqu_pre),

    /**
     * CAR's code is "storecar", so getServiceTypeByCode("car") finds no match and returns SIGHT.
     */
    CAR("用车",
            "storecar", R.drawable.cb_menu_service_type_car, R.drawable.cb_item_service_type_car,
            R.string.destination_f_use_car, R.mipmap.icon_lymap_zuche_nor, R.mipmap.icon_lymap_zuche_pre),
    FOOD("美食",
            "food", R.drawable.cb_menu_service_type_food, R.drawable.cb_item_service_type_food,
            R.string.destination_f_cate, R.mipmap.icon_lymap_meishi_nor, R.mipmap.icon_lymap_meishi_pre),
    HOTEL("住宿",
            "hotel", R.drawable.cb_menu_service_type_hotel, R.drawable.cb_item_service_type_hotel,
            R.string.destination_f_put_up, R.mipmap.icon_lymap_zhusu_nor, R.mipmap.icon_lymap_zhusu_pre),
    SHOPPING("购物",
            "shopping", R.drawable.cb_menu_service_type_shopping, R.drawable.cb_item_service_type_shopping,
            R.string.scenicspot_d_m_shop, R.mipmap.icon_lymap_gouwu_nor, R.mipmap.icon_lymap_gouwu_pre),
    FUN("娱乐",
            "fun", R.drawable.cb_menu_service_type_fun, R.drawable.cb_item_service_type_fun,
            R.string.scenicspot_d_m_fun, R.mipmap.icon_lymap_yule_nor, R.mipmap.icon_lymap_yule_pre),

    //地图infoicon
    TOILET("卫生间",
            "toilet", 0, R.drawable.cb_item_service_type_toilet,
            R.string.scenicspot_d_m_wc, R.mipmap.icon_lymap_weishengjian_nor, R.mipmap.icon_lymap_weishengjian_pre),
    /**
     * The facility entries from TOILET to ATM pass 0 for cbMenuId. DESTCITY passes 0 for cbMenuId,
     * cbListId and both marker icons. 0 is never a valid Android resource id, so callers should
     * check for it before loading one of these resources.
     */
    ENTRANCE("入口处",
            "entrance", 0, R.drawable.cb_item_service_type_entrance,
            R.string.scenicspot_d_m_passageway, R.mipmap.icon_lymap_rukou_nor, R.mipmap.icon_lymap_rukou_pre),
    WHARF("码头",
            "wharf", 0, R.drawable.cb_item_service_type_wharf,
            R.string.scenicspot_d_m_wharf, R.mipmap.icon_lymap_matou_nor, R.mipmap.icon_lymap_matou_pre),
    PARKING("停车场",
            "parking", 0, R.drawable.cb_item_service_type_park,
            R.string.scenicspot_d_m_depot, R.mipmap.icon_lymap_tingche_nor, R.mipmap.icon_lymap_tingche_pre),
    SMOKING("吸烟处",
            "smoking", 0, R.drawable.cb_item_service_type_smoking,
            R.string.scenicspot_d_m_smokery, R.mipmap.icon_lymap_xiyan_nor, R.mipmap.icon_lymap_xiyan_pre),
    ATM("ATM",
            "atm", 0, R.drawable.cb_item_service_type_atm,
            R.string.scenicspot_d_m_atm, R.mipmap.icon_lymap_atm_nor, R.mipmap.icon_lymap_atm_pre);


    private String name;
    /**
     * code is public, so it can be reassigned directly as well as through setCode, and either
     * change affects getServiceTypeByCode.
     */
    public String code;

    //listIcon menu
    private int cbMenuId;
    /**
     * Drawable used for the list-item checkbox, as opposed to cbMenuId, which is used for the
     * menu.
     */
    private int cbListId;
    private int nameStringId;
    /**
     * Marker icon shown normally; clickedMarkerIconId is the one shown once the marker is
     * selected.
     */
    private int defaultMarkerIconId;
    private int clickedMarkerIconId;

    ServiceTypeEnum(String name, String code, int cbMenuId, int cbListId, int nameStringId, int defaultMarkerIconId, int clickedMarkerIconId) {
        this.name = name;
        this.code = code;
        this.cbMenuId = cbMenuId;
        this.cbListId = cbListId;
        this.nameStringId = nameStringId;
        this.defaultMarkerIconId = defaultMarkerIconId;
        this.clickedMarkerIconId = clickedMarkerIconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDefaultMarkerIconId() {
        return defaultMarkerIconId;
    }

    public void setDefaultMarkerIconId(int defaultMarkerIconId) {
        this.defaultMarkerIconId = defaultMarkerIconId;
    }

    public int getNameStringId() {
        return nameStringId;
    }

    public void setNameStringId(int nameStringId) {
        this.nameStringId = nameStringId;
    }

    public int getCbMenuId() {
        return cbMenuId;
    }

    public void setCbMenuId(int cbMenuId) {
        this.cbMenuId = cbMenuId;
    }

    public int getCbListId() {
        return cbListId;
    }

    public void setCbListId(int cbListId) {
        this.cbListId = cbListId;
    }

    public int getClickedMarkerIconId() {
        return clickedMarkerIconId;
    }

    public void setClickedMarkerIconId(int clickedMarkerIconId) {
        this.clickedMarkerIconId = clickedMarkerIconId;
    }

    /**
     * A null or empty code returns SIGHT straight away. Otherwise values() is scanned in
     * declaration order and the first exact, case-sensitive match wins. For example, "hotel"
     * returns HOTEL, "Hotel" returns SIGHT, and "sight" returns SIGHT, not SIGHT_GUIDE.
     */
    public static ServiceTypeEnum getServiceTypeByCode(String code) {
        ServiceTypeEnum ste = ServiceTypeEnum.SIGHT;
        if (!TextUtils.isEmpty(code)) {
            for (ServiceTypeEnum e : ServiceTypeEnum.values()) {
                // Compares against getCode() rather than a literal, so a code changed at run time
                // through setCode or the public field is what gets matched.
                if (code.equals(e.getCode())) {
                    ste = e;
                    break;
                }
            }
        }
        return ste;
    }

}
