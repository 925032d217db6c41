/*
 * Answers per-index or per-id lookups against paymentMethodOptions, choosing the lookup by kind.
 * The index kinds cast the argument to Number and read that element, so an out-of-range index
 * throws. Kinds 0, 5, 7 and 10 turn the element into a value through another function, while the
 * listed kinds only read it and return null.
 */
package app.dordevik.flow

import app.keys.ListItemKeys
import app.payments.PaymentMethodDetails
import app.results.ResultKeys

class ListItemAccessor(
    val kind: Int,
    val paymentMethodOptions: kotlin.collections.List<*>,
) : Function1<Any?, Any?> {

   override operator fun invoke(p1: Any?): Any? {
      when (kind)
      {
         0 -> {
            val idx = (p1 as Number).toInt()
            return StateReducer.OPTION_ID.invoke(paymentMethodOptions[idx])
         }
         1, 2, 3, 4, 6, 8, 9, 11 -> {
            val idx = (p1 as Number).toInt()
            paymentMethodOptions[idx]
            return null
         }
         5 -> {
            val idx = (p1 as Number).toInt()
            return ListItemKeys.itemKey.invoke(idx, paymentMethodOptions[idx])
         }
         7 -> {
            val idx = (p1 as Number).toInt()
            return ListItemKeys.entryKey.invoke(idx, paymentMethodOptions[idx])
         }
         10 -> {
            val idx = (p1 as Number).toInt()
            return ResultKeys.byId.invoke(paymentMethodOptions[idx])
         }
         else -> {
            // The remaining kinds take a String id and return the first element whose id matches,
            // or null; each element before the match is cast to PaymentMethodDetails.
            val id = p1 as String
            var result: PaymentMethodDetails? = null
            for(e in this.paymentMethodOptions) {
               val details: PaymentMethodDetails = e as PaymentMethodDetails
               val detailId = details.id

               if (detailId == id) {
                  result = details
                  break
               }
            }
            return result
         }
      }
   }
}
