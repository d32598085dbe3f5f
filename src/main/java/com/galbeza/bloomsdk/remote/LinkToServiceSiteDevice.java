/*
 * Immutable record of a device name, a country and two flags, compared and hashed on all four
 * fields so that it behaves as a value in sets and maps.
 */
package com.galbeza.bloomsdk.remote;

public final class LinkToServiceSiteDevice {
    public final String name;
    public final String country;
    public final boolean linkToServiceSite;
    public final boolean linkToServiceSite2;

    public LinkToServiceSiteDevice(String name, String country, boolean linkToServiceSite, boolean linkToServiceSite2) {
        this.name = name;
        this.country = country;
        this.linkToServiceSite = linkToServiceSite;
        this.linkToServiceSite2 = linkToServiceSite2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof LinkToServiceSiteDevice) {
            LinkToServiceSiteDevice that = (LinkToServiceSiteDevice) o;
            // Equality needs all four fields to match; name and country are compared with equals,
            // so a null name or country on this object throws NullPointerException.
            return this.name.equals(that.name) && this.country.equals(that.country) && this.linkToServiceSite == that.linkToServiceSite && this.linkToServiceSite2 == that.linkToServiceSite2;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order as equals, using the usual 31 multiplier;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal objects always hash
        // alike.
        int result = name.hashCode();
        result = 31 * result + country.hashCode();
        result = 31 * result + Boolean.hashCode(linkToServiceSite);
        result = 31 * result + Boolean.hashCode(linkToServiceSite2);
        return result;
    }

    @Override
    public String toString() {
        return "LinkToServiceSiteDevice(name=" + name + ", country=" + country + ", linkToServiceSite=" + linkToServiceSite + ", linkToServiceSite2=" + linkToServiceSite2 + ")";
    }
}
