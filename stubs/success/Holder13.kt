// Stand-in for a bank-linking pane's state as its title item reads it: the load state of its
// payload, whose text is the title.
package success

import com.stripe.android.financialconnections.presentation.Async

class Holder13(val state: Async<Data13>)

class Data13(val text: String)
