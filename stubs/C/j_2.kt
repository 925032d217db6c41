// Stand-in for an obfuscated bank-account (Financial Connections) UI model that a composable
// receives; nothing reads its members.
package C

class j_2
