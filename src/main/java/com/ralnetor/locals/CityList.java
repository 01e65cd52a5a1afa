package com.ralnetor.locals;

import android.text.TextUtils;

import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.area.LocalAreaBean;

/**
 * The district list loaded once by the home screen, read by the area picker and the screens that
 * turn an area code into a name. Empty (no list) until the list has loaded.
 */
public class CityList {
    public static LocalAreaBean data = new LocalAreaBean();

    /**
     * The code of the district of that name in that city (the city may be empty), for a location
     * fix that names its district but gives no code; null while the list is not loaded or holds
     * no such district.
     */
    public static String codeOf(String city, String district) {
        if (data.getList() == null || TextUtils.isEmpty(district)) {
            return null;
        }
        for (AreaBean area : data.getList()) {
            if (district.equals(area.getName())
                    && (TextUtils.isEmpty(city) || (area.getFullName() != null && area.getFullName().contains(city)))) {
                return String.valueOf(area.getCode());
            }
        }
        return null;
    }
}
