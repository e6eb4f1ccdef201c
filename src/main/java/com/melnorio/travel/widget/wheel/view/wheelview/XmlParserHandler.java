/*
 * SAX handler that builds a tree of AreasBean objects from province, city and district elements.
 * The province and city fields hold whichever element is currently open. Each city is attached to
 * the open province and each district to the open city; an element with no open parent is ignored.
 */
package com.melnorio.travel.widget.wheel.view.wheelview;

import com.melnorio.travel.http.vo.AreasVO;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets/province_data.xml（省、市、区三级）：
 * &lt;root&gt;&lt;province name=".."&gt;&lt;city name=".."&gt;&lt;district name=".."/&gt;&lt;/city&gt;&lt;/province&gt;&lt;/root&gt;
 */
public class XmlParserHandler extends DefaultHandler {
    private final List<AreasVO.AreasBean> provinceList = new ArrayList<>();
    private AreasVO.AreasBean province;
    private AreasVO.AreasBean.CitiesBean city;

    /** 解析结果：按文件顺序排列的省份，各自带市和区 */
    public List<AreasVO.AreasBean> getDataList() {
        // Returns this list itself, not a copy, in the order the provinces appeared.
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // A missing name attribute gives null, which is stored as the area name.
        String name = attributes.getValue("name");
        if ("province".equals(qName)) {
            province = new AreasVO.AreasBean();
            province.setAreaname(name);
            // The child lists are created here so that later city and district elements can append
            // to them.
            province.setCities(new ArrayList<AreasVO.AreasBean.CitiesBean>());
            provinceList.add(province);
        } else if ("city".equals(qName) && province != null) {
            city = new AreasVO.AreasBean.CitiesBean();
            city.setAreaname(name);
            city.setCountries(new ArrayList<AreasVO.AreasBean.CitiesBean.CountriesBean>());
            province.getCities().add(city);
        } else if ("district".equals(qName) && city != null) {
            AreasVO.AreasBean.CitiesBean.CountriesBean district = new AreasVO.AreasBean.CitiesBean.CountriesBean();
            district.setAreaname(name);
            city.getCountries().add(district);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("city".equals(qName)) {
            // Clearing the open parent when it closes keeps a district outside any city from
            // joining the previous one.
            city = null;
        } else if ("province".equals(qName)) {
            province = null;
        }
    }
}
