/*
 * Builds a list of provinces, each holding its cities, and each city holding its districts, from
 * the SAX events of a region XML file. startElement creates a fresh item when a province, city or
 * district tag opens and fills it from the tag's attributes. endElement attaches the finished item
 * to its parent, or adds a province to the result list. Callers run a SAX parse with this handler,
 * then read getProvinces.
 */
package com.jalvano.project.parser;

import com.jalvano.project.bean.City;
import com.jalvano.project.bean.District;
import com.jalvano.project.bean.Province;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RegionXmlHandler extends DefaultHandler {
    private List<Province> provinces = new ArrayList<Province>();

    /**
     * These current items are shared between the two callbacks. A district is added to whichever
     * city was started last, so districts must nest inside cities and cities inside provinces.
     */
    Province province_item = new Province();
    City city_item = new City();
    District district_item = new District();


    public List<Province> getProvinces() {
        return provinces;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (qName.equals("district")) {
            city_item.getDistrictList().add(district_item);
        } else if (qName.equals("city")) {
            province_item.getCityList().add(city_item);
        } else if (qName.equals("province")) {
            provinces.add(province_item);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            province_item = new Province();
            // Attributes are read by position, not by name: index 0 is taken as the name, and for
            // a district index 1 is taken as the zipcode.
            province_item.setName(attributes.getValue(0));
            province_item.setCityList(new ArrayList<City>());
        } else if (qName.equals("city")) {
            city_item = new City();
            city_item.setName(attributes.getValue(0));
            city_item.setDistrictList(new ArrayList<District>());
        } else if (qName.equals("district")) {
            district_item = new District();
            district_item.setName(attributes.getValue(0));
            district_item.setZipcode(attributes.getValue(1));
        }
    }
}
