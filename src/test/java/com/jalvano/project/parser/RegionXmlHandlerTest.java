/*
 * Parses a small region XML with the platform SAX parser through RegionXmlHandler. It then checks
 * the province, city and district tree the handler builds, including a district's zipcode, a city
 * with no districts, and a city named like its province.
 */
package com.jalvano.project.parser;

import static org.junit.Assert.assertEquals;

import com.jalvano.project.bean.Province;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

public class RegionXmlHandlerTest {

	@Test
	public void buildsTheTreeWithEachDistrictsZipcode() throws Exception {
		String xml = "<root><province name=\"广东省\"><city name=\"广州市\"><district name=\"天河区\" zipcode=\"510630\"/>"
				+ "<district name=\"越秀区\" zipcode=\"510030\"/></city><city name=\"深圳市\"/></province>"
				+ "<province name=\"北京市\"><city name=\"北京市\"/></province></root>";
		RegionXmlHandler handler = new RegionXmlHandler();
		SAXParserFactory.newInstance().newSAXParser()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
		List<Province> provinces = handler.getProvinces();
		assertEquals(2, provinces.size());
		assertEquals(2, provinces.get(0).getCityList().size());
		// The second district of the first city keeps its own zipcode.
		assertEquals("510030", provinces.get(0).getCityList().get(0).getDistrictList().get(1).getZipcode());
		// A city element with no district children still gets an empty list rather than none.
		assertEquals(0, provinces.get(0).getCityList().get(1).getDistrictList().size());
		assertEquals("北京市", provinces.get(1).getCityList().get(0).getName());
	}
}
