// Stand-ins for the obfuscated Stripe payment-method save-consent behaviour (p_2) and its kinds:
// m_2 never saves, n_2 saves as requested, o_2 the legacy rule that also reads the intent.
package Ea

abstract class p_2

class m_2 : p_2()

class n_2 : p_2()

class o_2 : p_2()
