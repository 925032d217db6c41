// Hands the signed JOSE header on to nimbus-jose-jwt's served JWSHeader.
package jose

typealias SignedHeader = com.nimbusds.jose.JWSHeader
