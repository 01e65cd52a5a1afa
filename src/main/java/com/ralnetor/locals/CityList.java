package com.ralnetor.locals;

import com.ralnetor.locals.area.LocalAreaBean;

/**
 * The district list loaded once by the home screen, read by the area picker and the screens that
 * turn an area code into a name. Null until the list has loaded.
 */
public class CityList {
    public static LocalAreaBean data;
}
