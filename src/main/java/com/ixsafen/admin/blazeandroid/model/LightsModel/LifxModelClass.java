/*
 * Maps one light record to and from JSON through Gson's @SerializedName keys. The top object keeps
 * identity, label and state strings, and it points to a color, a group and a product; the product
 * in turn points to its capability flags. The four nested types are inner (non-static) classes, so
 * each instance is bound to an enclosing LifxModelClass and is created in code as record.new
 * LifXColor(...). Every leaf value is a String, so any conversion to numbers or booleans is left
 * to callers. The outer and nested types all implement Serializable, so a whole record can be
 * handed on as one object.
 */
package com.ixsafen.admin.blazeandroid.model.LightsModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LifxModelClass implements Serializable {


    /**
     * Filled from the nested "color" object; stays null when that key is absent from the input.
     */
    @SerializedName("color")
    LifXColor color;

    @SerializedName("group")
    LifxGroup group;
    @SerializedName("product")
    LifxProduct product;
    @SerializedName("id")
    String id;
    @SerializedName("uuid")
    String uuid;
    @SerializedName("label")
    String label;
    /**
     * Kept as text rather than boolean or number. Gson reads a JSON true or 1.0 into a String
     * field as its text, so callers must compare against the string form, e.g. "true", not a
     * boolean.
     */
    @SerializedName("connected")
    String connected;
    @SerializedName("power")
    String power;
    @SerializedName("brightness")
    String brightness;


    /**
     * Sets all nine fields as given. The three nested arguments must already be built against some
     * LifxModelClass instance, because their types are inner classes.
     */
    public LifxModelClass(LifXColor color, LifxGroup group, LifxProduct product, String id, String uuid, String label, String connected, String power, String brightness) {


        this.color = color;
        this.group = group;
        this.product = product;
        this.id = id;
        this.uuid = uuid;
        this.label = label;
        this.connected = connected;
        this.power = power;
        this.brightness = brightness;
    }

    /**
     * Leaves every field null; Gson can call this and then fill only the keys present in the
     * input.
     */
    public LifxModelClass() {

    }

    public LifXColor getColor() {
        return color;
    }

    public void setColor(LifXColor color) {
        this.color = color;
    }

    public LifxGroup getGroup() {
        return group;
    }

    public void setGroup(LifxGroup group) {
        this.group = group;
    }

    public LifxProduct getProduct() {
        return product;
    }

    public void setProduct(LifxProduct product) {
        this.product = product;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getConnected() {
        return connected;
    }

    public void setConnected(String connected) {
        this.connected = connected;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }


    /**
     * Hue, saturation and kelvin from the "color" object, all as strings. As an inner class it
     * holds a hidden reference to its enclosing record, and Java serialization writes that record
     * along with it.
     */
    public class LifXColor implements Serializable {
        @SerializedName("hue")
        String hue;
        @SerializedName("saturation")
        String saturation;
        @SerializedName("kelvin")
        String kelvin;

        public LifXColor(String hue, String saturation, String kelvin) {
            this.hue = hue;
            this.saturation = saturation;
            this.kelvin = kelvin;
        }

        public LifXColor() {

        }

        public String getHue() {
            return hue;
        }

        public void setHue(String hue) {
            this.hue = hue;
        }

        public String getSaturation() {
            return saturation;
        }

        public void setSaturation(String saturation) {
            this.saturation = saturation;
        }

        public String getKelvin() {
            return kelvin;
        }

        public void setKelvin(String kelvin) {
            this.kelvin = kelvin;

        }

    }

    /**
     * The Java names Gid and Gname differ from the JSON keys "id" and "name". This "id" is read
     * inside the "group" object, so it never clashes with the record's own top-level "id".
     */
    public class LifxGroup implements Serializable {
        @SerializedName("id")
        String Gid;
        @SerializedName("name")
        String Gname;


        public LifxGroup(String gid, String gname) {
            Gid = gid;
            Gname = gname;
        }

        public LifxGroup() {
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String gid) {
            Gid = gid;
        }

        public String getGname() {
            return Gname;
        }

        public void setGname(String gname) {
            Gname = gname;

        }

    }


    /**
     * Name, identifier and company from the "product" object, plus the nested capabilities.
     */
    public class LifxProduct implements Serializable {

        @SerializedName("name")
        String ProductName;
        @SerializedName("identifier")
        String ProductIdentifier;
        @SerializedName("company")
        String company;
        /**
         * Read from "capabilities" inside "product", so the flags sit two levels below the record,
         * as in record.getProduct().getCapablities().
         */
        @SerializedName("capabilities")
        LifxCapablities capablities;


        public LifxProduct(String productName, String productIdentifier, String company, LifxCapablities capablities) {
            ProductName = productName;
            ProductIdentifier = productIdentifier;
            this.company = company;
            this.capablities = capablities;
        }

        public LifxProduct() {

        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getProductIdentifier() {
            return ProductIdentifier;
        }

        public void setProductIdentifier(String productIdentifier) {
            ProductIdentifier = productIdentifier;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public LifxCapablities getCapablities() {
            return capablities;
        }

        public void setCapablities(LifxCapablities capablities) {
            this.capablities = capablities;

        }


    }

    /**
     * Both flags are strings, so a JSON false arrives as "false", which is non-null. Callers must
     * compare the value rather than test only for presence.
     */
    public class LifxCapablities implements Serializable {

        @SerializedName("has_color")
        String has_color;
        @SerializedName("has_variable_color_temp")
        String has_variable_color_temp;


        public LifxCapablities(String has_color, String has_variable_color_temp) {
            this.has_color = has_color;
            this.has_variable_color_temp = has_variable_color_temp;
        }

        public LifxCapablities() {

        }

        public String getHas_color() {
            return has_color;
        }

        public void setHas_color(String has_color) {
            this.has_color = has_color;
        }

        public String getHas_variable_color_temp() {
            return has_variable_color_temp;
        }

        public void setHas_variable_color_temp(String has_variable_color_temp) {
            this.has_variable_color_temp = has_variable_color_temp;

        }


    }


}
