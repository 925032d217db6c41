// Stands in for the payment sheet's US bank account form arguments of one payment method type;
// the add-method state only carries them.
package specs

interface ValueCallback
