// Stands in for the obfuscated Compose saveable Saver, as the code holds it (untyped).
package h0

interface m_2
