// Stand-ins for two obfuscated library interfaces that app.jalrivik.ActivityBridge implements
// without overriding anything: plain marker interfaces.
package O5

interface k_2

interface j_2
