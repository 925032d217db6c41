// Hands out libphonenumber's region metadata, which its PhoneNumberUtil keeps package-private,
// for the phone screen's stand-in (phonenumbers.PhoneNumberUtil).
package com.google.i18n.phonenumbers;

public final class MetadataAccess {
    private MetadataAccess() {}

    public static Phonemetadata.PhoneMetadata forRegion(PhoneNumberUtil util, String regionCode) {
        return util.getMetadataForRegion(regionCode);
    }

    public static Phonemetadata.PhoneMetadata forNonGeographicalRegion(PhoneNumberUtil util, int countryCallingCode) {
        return util.getMetadataForNonGeographicalRegion(countryCallingCode);
    }
}
