// Stand-in for the obfuscated object a generated injection provider creates on each call
// (app.jalrivik.ProviderFactory kind 0); the app reads nothing from it.
package ic

class g_2
