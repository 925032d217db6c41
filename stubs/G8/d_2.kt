// Stand-in for the obfuscated json-smart JSONObject: the served (nimbus-shaded) one.
package G8

typealias d_2 = com.nimbusds.jose.shaded.json.JSONObject
