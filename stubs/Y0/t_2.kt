// Stand-in for an obfuscated Compose text-field option holder that the field content receives;
// nothing reads its members.
package Y0

class t_2
