package com.ralnetor.locals.area;

import java.util.List;

/**
 * The districts loaded for the area picker (held in CityList.data).
 */
public class LocalAreaBean {
    private List<AreaBean> list;

    public List<AreaBean> getList() {
        return list;
    }

    public void setList(List<AreaBean> list) {
        this.list = list;
    }
}
