/*
 * Binds a JSON object whose "list" key holds address entries into nested AddressBean objects, each
 * carrying receiver, location and a default flag. Jackson fills the outer bean, then builds one
 * AddressBean per array element in array order. Each entry also has an isCheck flag that carries
 * no @JsonProperty.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null when the "list" key is absent; an empty JSON array gives an empty list instead.
     */
    @JsonProperty("list")
    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }


    /**
     * Static, so Jackson can build it without an outer AddressListBean instance; unknown keys
     * inside each entry are skipped as well.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AddressBean implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("addressid")
        private int addressid;
        @JsonProperty("city")
        private String city;
        /**
         * Held as an int rather than a boolean, so a missing key reads as 0.
         */
        @JsonProperty("isdefault")
        private int isdefault;
        @JsonProperty("province")
        private String province;
        @JsonProperty("receivingmobile")
        private String receivingmobile;
        @JsonProperty("receivingname")
        private String receivingname;
        @JsonProperty("street")
        private String street;

        private boolean isCheck;

        public int getAddressid() {
            return addressid;
        }

        public String getCity() {
            return city;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public String getProvince() {
            return province;
        }

        public String getReceivingmobile() {
            return receivingmobile;
        }

        public String getReceivingname() {
            return receivingname;
        }

        public String getStreet() {
            return street;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setAddressid(int addressid) {
            this.addressid = addressid;
        }

        /**
         * Named setCheck rather than setIsCheck so that it pairs with isCheck() as one boolean
         * property.
         */
        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setReceivingmobile(String receivingmobile) {
            this.receivingmobile = receivingmobile;
        }

        public void setReceivingname(String receivingname) {
            this.receivingname = receivingname;
        }

        public void setStreet(String street) {
            this.street = street;
        }
    }
}
