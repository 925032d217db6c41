// Stand-in for an obfuscated Stripe form event (a card was added) that a view model receives.
package db

class c_2
