// Stands in for an obfuscated library class that a suspended load or save keeps across suspension.
package holders

class StateHolder
