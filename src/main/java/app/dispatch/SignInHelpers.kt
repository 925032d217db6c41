/*
 * Gathers unrelated helpers: Compose pieces for a top bar, edit button, banner and ViewModel
 * scoping; rewriting of field and composite query filters into disjunctive normal form; SQLite
 * cursor readers for foreign keys and index columns; a coroutine call wrapper; and Firebase
 * sign-in, user document and push token handling. The filter functions recurse into each other:
 * toDnf converts children, flattens them with asCollectionQueryFilter and folds leftover AND terms
 * with combineFilters, which calls distributeFilter to push ANDs inside ORs. The sign-in state
 * lives in userDocPath and sheetShown, both delegated to SignInHelpers, and showSignInIfNeeded,
 * userDocument and syncPushToken all read it.
 */
package app.dispatch

import androidx.compose.runtime.Composable
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.CancellationSignal
import android.os.OperationCanceledException
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer as LayoutSpacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.firebase.ui.auth.AuthMethodPickerLayout
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.onesignal.k1_2
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.TreeMap
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import app.ui3.ThemeDefaults
import app.ui3.getElevations
import app.ui3.getSizes
import app.sheet.ListState
import app.sheet.TopBarActions
import app.titles.TopBarTitle
import app.topbar.TopBarNavigationIcon
import app.surface.ThemedSurfaceContent
import app.buttons.EditButtonLabel
import app.navstate.SaveableStateViewModel
import app.engine.CALL_COROUTINE
import app.engine.CallContextElement
import app.engine.HttpEngine
import app.requests.RequestData
import app.filters.CompositeFilter
import app.filters.EqualityFieldFilter
import app.filters.FieldFilter
import app.filters.FieldOperator
import app.filters.Filter
import app.paymentmethods.SavedPaymentMethod
import app.displayable.PaymentMethodModel
import app.text.DisplayText
import app.metadata.CheckoutMetadata
import app.cardbrand.EligibleBrandChoice
import app.session.SessionCache
import app.sync.SyncCompletion
import app.tableinfo.ForeignKeyRow
import app.tableinfo.IndexInfo
import app.utils.DatabaseTransaction

/**
 * Reads and writes go straight through to SignInHelpers.userDocPath, so every caller sees the same
 * value; userDocument treats null here as no document.
 */
var userDocPath: String? by SignInHelpers::userDocPath
/**
 * Delegates to SignInHelpers.signInPending; once showSignInIfNeeded sets it to true, later calls
 * return false without opening the sign-in screen again.
 */
var sheetShown by SignInHelpers::signInPending

@Composable
fun BackNavigation(
    state: ListState?,
    isEnabled: Boolean,
    handleBackPressed: () -> Unit,
    elevation: Dp = 0.dp
) {
    // A null state renders nothing, so callers can pass a state that is not ready yet without a
    // separate check.
    state?.let {
        TopAppBar(
            state,
            isEnabled = isEnabled,
            elevation = elevation,
            onNavigationIconPressed = handleBackPressed
        )
    }
}

@Composable
fun TopAppBar(
    state: ListState,
    isEnabled: Boolean,
    elevation: Dp,
    onNavigationIconPressed: () -> Unit
) {
    // The keyboard controller is passed to the navigation icon, which receives it together with
    // the press handler.
    val keyboardController = LocalSoftwareKeyboardController.current
    val tintColor = getSizes().iconTint
    MaterialTopAppBar(
        title = { TopBarTitle(state) },
        navigationIcon = {
            TopBarNavigationIcon(isEnabled, keyboardController, onNavigationIconPressed, state, tintColor)
        },
        actions = { TopBarActions(state, isEnabled, tintColor) },
        backgroundColor = MaterialTheme.colors.surface,
        elevation = elevation,
    )
}

@Composable
fun TestModeBanner() {
    // Both colors come from resources, so they follow the app's resource configuration rather than
    // the Material theme.
    val background = colorResource(2131100928)
    val textColor = colorResource(2131100929)
    // RoundedCornerShape(5) takes a percentage, so the corner radius scales with the banner's
    // size.
    Box(
        modifier = Modifier
            .background(background, RoundedCornerShape(5))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(text = "TEST MODE", color = textColor, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun EditButton(
    labelResId: Int,
    isEnabled: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val typography = getElevations()
    // Falls back to the default typeface when no font resource is set or it cannot be loaded
    val typeface = remember(typography) {
        typography.fontFamily?.let { ResourcesCompat.getFont(context, it) } ?: Typeface.DEFAULT
    }
    // Scales the default small size by the multiplier, treats the result as dp and converts it to
    // sp, so the rendered size does not follow the system font scale: 12 × 1.5 gives 18.dp, which
    // is 18.sp at font scale 1.0 and 9.sp at font scale 2.0.
    val fontSize = remember(typography) {
        with(density) {
            (ThemeDefaults.typography.smallFontSize.value * typography.fontSizeMultiplier).dp.toSp()
        }
    }
    TextButton(
        onClick = onClick,
        modifier = Modifier.testTag("PaymentSheetEditButton"),
        enabled = isEnabled,
    ) {
        EditButtonLabel(labelResId, color, fontSize, typeface)
    }
}

@Composable
fun obtainViewModel(
    saveableStateHolder: SaveableStateHolder,
    content: @Composable () -> Unit
) {
    // Fails at once if no owner is in scope; ProvideViewModel supplies one, so this is normally
    // reached through it.
    val owner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: SaveableStateViewModel = viewModel(viewModelStoreOwner = owner)
    // The holder is held through a WeakReference, so the ViewModel, which can outlive this
    // composition, does not keep the holder alive.
    viewModel.saveableStateHolderRef = WeakReference(saveableStateHolder)
    // Keying the saved state by the ViewModel's id ties the content's saveable state to the
    // lifetime of that ViewModel.
    saveableStateHolder.SaveableStateProvider(viewModel.id, content)
}

@Composable
fun ThemedSurface(
    enabled: Boolean,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.surface,
    ) {
        ThemedSurfaceContent(onClick, enabled)
    }
}

@Composable
fun ProvideViewModel(
    viewModelStoreOwner: NavBackStackEntry,
    saveableStateHolder: SaveableStateHolder,
    content: @Composable () -> Unit
) {
    // The back stack entry serves as ViewModel store, lifecycle and saved-state registry owner, so
    // the ViewModel, lifecycle-aware code and saved state inside content are all scoped to that
    // navigation entry.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides viewModelStoreOwner,
        LocalLifecycleOwner provides viewModelStoreOwner,
        LocalSavedStateRegistryOwner provides viewModelStoreOwner,
    ) {
        // Has to run inside the provider, because obtainViewModel reads LocalViewModelStoreOwner
        // to pick its store.
        obtainViewModel(saveableStateHolder, content)
    }
}

fun SavedPaymentMethod.buildPaymentMethodModel(
    providePaymentMethodName: (String?) -> DisplayText,
    metadata: CheckoutMetadata?,
): PaymentMethodModel {
    // A null type passes null to the name provider. The flag is true only when metadata is present
    // and its card brand choice is an EligibleBrandChoice, and false for null metadata.
    return PaymentMethodModel(
        providePaymentMethodName(type?.code),
        this,
        metadata?.cardBrandChoice is EligibleBrandChoice,
    )
}

@Composable
fun Spacer() {
    // The height comes from a dimension resource, so it can vary with screen configuration.
    LayoutSpacer(modifier = Modifier.height(dimensionResource(2131166099)))
}

/**
 * Flattens a filter tree one level at a time: a nested composite with the same operator as its
 * parent is merged into the parent, one with a different operator stays nested. For example AND(a,
 * AND(b, c), OR(d, e)) becomes AND(a, b, c, OR(d, e)).
 */
val Filter.asCollectionQueryFilter: Filter
    get() {
        validateClientFilter(this)
        if (this is FieldFilter) {
            // A single field filter is a single level conjunction of 1 filter.
            return this
        }
        val composite = this as CompositeFilter
        val composites = composite.filters
        if (composites.size == 1) {
            // A composite filter with only 1 element can be treated as that single queryFilter.
            return composites[0].asCollectionQueryFilter
        }

        // Work is done only if some direct child is a composite; when all children are field
        // filters the composite is returned unchanged at the end.
        for (filter in composite.filters) {
            if (filter is CompositeFilter) {
                val asClauses: MutableList<Filter> = ArrayList()
                // Every child is flattened recursively first, not only the composite that
                // triggered this branch.
                for (f in composites) {
                    asClauses.add(f.asCollectionQueryFilter)
                }

                // Go through all the filters and flatten nested composite filters having the same
                // operator. This is needed as a result of recursively calling
                // asCollectionQueryFilter. Composite filters with another operator are kept as they are.
                val flattenedAndNested: MutableList<Filter> = ArrayList()
                for (f in asClauses) {
                    if (f is FieldFilter) {
                        flattenedAndNested.add(f)
                    } else if (f is CompositeFilter) {
                        if (f.operator == composite.operator) {
                            flattenedAndNested.addAll(f.filters)
                        } else {
                            flattenedAndNested.add(f)
                        }
                    }
                }

                // If flattening leaves one filter, it is returned by itself instead of being
                // wrapped in a one-element composite.
                if (flattenedAndNested.size == 1) {
                    return flattenedAndNested[0]
                }
                return CompositeFilter(composite.operator, flattenedAndNested)
            }
        }
        return composite
    }

fun validateClientFilter(filter: Filter) {
    // Every filter entry point runs this check first, so later code can cast anything that is not
    // a FieldFilter to CompositeFilter.
    Asserts.hardAssert(
        filter is FieldFilter || filter is CompositeFilter,
        "Only field filters and composite filters are accepted."
    )
}

/**
 * Returns the AND of the two filters, with any OR pushed outward. Example: AND(a, b) with OR(c, d)
 * gives OR(AND(a, b, c), AND(a, b, d)).
 */
fun combineFilters(filter1: Filter, filter2: Filter): Filter {
    validateClientFilter(filter1)
    validateClientFilter(filter2)
    var combinedFilter: Filter? = null
    if (filter1 is FieldFilter && filter2 is FieldFilter) {
        // Two field filters become a two-element AND, which the final flatten leaves as it is.
        combinedFilter = CompositeFilter(CompositeFilter.Operator.AND, Arrays.asList(filter1, filter2))
    } else if (filter1 is FieldFilter && filter2 is CompositeFilter) {
        combinedFilter = distributeFilter(filter1, filter2 as CompositeFilter)
    } else if (filter1 is CompositeFilter && filter2 is FieldFilter) {
        combinedFilter = distributeFilter(filter2, filter1 as CompositeFilter)
    } else {
        val lhsFilter = filter1 as CompositeFilter
        val rhsFilter = filter2 as CompositeFilter

        // The distribution below needs at least one term on each side; an empty composite would
        // make the product empty.
        Asserts.hardAssert(
            !(lhsFilter.filters.isEmpty() || rhsFilter.filters.isEmpty()),
            "Found an empty composite filter"
        )

        // In the branch below at least one side is an OR: if the left side is not an OR, the right
        // side has to be, because both being AND is handled first.
        val combinedOperator = lhsFilter.operator
        if (lhsFilter.isAnd && rhsFilter.isAnd) {
            // Merge the filters of the RHS into the LHS if they are both composite ANDs
            val rhsFilters = rhsFilter.filters
            val combined: MutableList<Filter> = ArrayList(lhsFilter.filters)
            combined.addAll(rhsFilters)
            combinedFilter = CompositeFilter(combinedOperator, combined)
        } else {
            // Distribute a composite filter over the other, and merge any filters that result.
            // We want to make sure the OR is on the outside.

            // Choose the one OR and distribute the other over each filter element.
            val operatorFilter = if (combinedOperator == CompositeFilter.Operator.OR) lhsFilter else rhsFilter
            val localFilter = if (combinedOperator == CompositeFilter.Operator.OR) rhsFilter else lhsFilter
            val distributedFilters =
                ArrayList<Filter>()
            // Each term of the OR side is combined recursively with the whole other side, which
            // gives one conjunction per OR term, all gathered under a new OR.
            for (filter in operatorFilter.filters) {
                val distributedFilter = combineFilters(filter, localFilter)
                distributedFilters.add(distributedFilter)
            }

            combinedFilter = CompositeFilter(CompositeFilter.Operator.OR, distributedFilters)
        }
    }

    // The result is flattened so that nested composites with the same operator produced by the
    // recursion are merged.
    return combinedFilter!!.asCollectionQueryFilter
}

/**
 * With an AND, the field filter is appended: a with AND(b, c) gives AND(b, c, a). With an OR, it
 * is combined into each term: a with OR(b, c) gives OR(AND(a, b), AND(a, c)).
 */
fun distributeFilter(fieldFilter: FieldFilter, compositeFilter: CompositeFilter): CompositeFilter {
    if (compositeFilter.isAnd) {
        // Modify compositeFilter's filters to apply fieldFilter to each
        val combined: List<Filter> = listOf(fieldFilter)
        val combinedFilters: MutableList<Filter> = ArrayList(compositeFilter.filters)
        combinedFilters.addAll(combined)
        return CompositeFilter(compositeFilter.operator, combinedFilters)
    } else {
        val distributedFilters: MutableList<Filter> = ArrayList()
        for (filter in compositeFilter.filters) {
            distributedFilters.add(combineFilters(fieldFilter, filter))
        }
        return CompositeFilter(CompositeFilter.Operator.OR, distributedFilters)
    }
}

/** Parses this filter to DNF (disjunctive normal form).  */
fun Filter.toDnf(): Filter {
    validateClientFilter(this)
    if (this is FieldFilter) {
        // A single field filter is a single disjunction with 1 filter.
        return this
    }
    val composite = this as CompositeFilter
    val composites = composite.filters
    if (composites.size == 1) {
        // A composite filter with only 1 element can be treated as that single queryFilter.
        return composites[0].toDnf()
    }

    val dnfClauses: MutableList<Filter> = ArrayList()
    // Children are converted first, so the flattened result below contains only field filters,
    // ANDs of field filters and ORs of these.
    for (subFilter in composite.filters) {
        dnfClauses.add(subFilter.toDnf())
    }
    val resultFilter = CompositeFilter(composite.operator, dnfClauses).asCollectionQueryFilter
    if (resultFilter.isDnfFilter) {
        // no further work to be done.
        return resultFilter
    }

    // We know it must be a composite.
    Asserts.hardAssert(resultFilter is CompositeFilter, "field filters are already in DNF form.")
    val resultComposite = resultFilter as CompositeFilter
    Asserts.hardAssert(
        resultComposite.isAnd,
        "Disjunction of filters all of which are already in DNF form is itself in DNF form."
    )

    val subfilters = resultComposite.filters
    Asserts.hardAssert(subfilters.size > 1, "Single-filter composite filters are already in DNF form.")
    // Folds the conjuncts left to right. Each combineFilters call distributes over any OR, so
    // AND(a, OR(b, c)) becomes OR(AND(a, b), AND(a, c)).
    var result = subfilters[0]
    for (i in 1 until subfilters.size) {
        result = combineFilters(result, subfilters[i])
    }
    return result
}

/**
 * Recurses through composites, keeping each operator and not flattening. Only equality field
 * filters are rewritten; every other field filter is returned unchanged.
 */
fun Filter.expandCollectionQueryFilter(): Filter {
    validateClientFilter(this)

    val expandedFilters : ArrayList<Filter> = ArrayList()
    if (this is FieldFilter) {
        // The filter's value is read as an array: field equal to [1, 2] becomes OR(field == 1,
        // field == 2). An empty array gives an OR with no sub-filters.
        if (this is EqualityFieldFilter) {
            // Expands into an OR of equality filters, one for each element of the array value.
            for (element in value.arrayValue.valuesList) {
                expandedFilters.add(FieldFilter.create(getField(), FieldOperator.EQUAL, element))
            }
            return CompositeFilter(CompositeFilter.Operator.OR, expandedFilters)
        }
        return this
    }
    val composite = this as CompositeFilter
    val composites = composite.filters

    // The same list is filled here because the field filter branch has already returned by this
    // point.
    for (subfilter in composites) {
        expandedFilters.add(subfilter.expandCollectionQueryFilter())
    }

    return CompositeFilter(composite.operator, expandedFilters)
}

/**
 * Returns true if this filter is in disjunctive normal form (DNF).
 * <p>
 * In boolean logic, a disjunctive normal form is a normalized disjunction of conjunctions. In the
 * simplest terms: an OR of ANDs. The filters are in DNF form if they are in one of the following
 * forms:
 *
 *  * A single field queryFilter.
 *  * A conjunction of field filters.
 *  * A disjunction of field filters and conjunctions of field filters.
 *
 */
val Filter.isDnfFilter: Boolean
    get() {
        if (this is FieldFilter || isConjunctionOfFieldFilters) {
            // A single field queryFilter is simply an AND-clause of 1.
            // A conjuction of field filters is a single AND-clause.
            return true
        }

        if (this is CompositeFilter) {
            if (this.operator == CompositeFilter.Operator.OR) {
                // Check that each AND-clause within the OR is a field filter or a conjuction of field
                // filters.
                for (subfilter in this.filters) {
                    // A nested OR, or an AND that itself contains a composite, makes the whole
                    // filter not DNF.
                    if (subfilter !is FieldFilter && !subfilter.isConjunctionOfFieldFilters) {
                        return false
                    }
                }
                return true
            }
            // This is a single AND-clause that is not a conjuction of field filters.
        }

        return false
    }

/**
 * Returns true if this filter is a conjunction without nested composite filters. Returns false otherwise.
 */
val Filter.isConjunctionOfFieldFilters: Boolean
    get() {
        // An OR, or a field filter on its own, gives false here. An AND with no sub-filters passes
        // the loop and gives true.
        if (this is CompositeFilter) {
            if (isAnd) {
                val composite = this
                for (subFilter in composite.filters) {
                    if (subFilter is CompositeFilter) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

fun readForeignKeyRows(cursor: Cursor): List<ForeignKeyRow> {
    // Column positions are looked up once, by name, before any row is read.
    val idColumnIndex: Int = cursor.getColumnIndex("id")
    val seqColumnIndex: Int = cursor.getColumnIndex("seq")
    val fromColumnIndex: Int = cursor.getColumnIndex("from")
    val toColumnIndex: Int = cursor.getColumnIndex("to")

    val rows = mutableListOf<ForeignKeyRow>()

    while (cursor.moveToNext()) {
        val id = cursor.getInt(idColumnIndex)
        val seq = cursor.getInt(seqColumnIndex)
        val from: String = cursor.getString(fromColumnIndex)
        val to: String = cursor.getString(toColumnIndex)
        val row = ForeignKeyRow(from, id, seq, to)
        rows.add(row)
    }

    // Rows are returned sorted by ForeignKeyRow's own ordering, not in the order the cursor
    // produced them.
    return rows.sorted()
}

/**
 * Reads the index information from the given [indexName].
 *
 * @param indexName The name of the index.
 * @return The [IndexInfo] of the index or `null` if the expected columns are missing.
 */
fun readIndexInfo(database: DatabaseTransaction, indexName: String, unique: Boolean): IndexInfo? {
    val query = "PRAGMA index_xinfo(`$indexName`)"
    database.query(query).use { indexCursor ->
        val seqnoColumn = indexCursor.getColumnIndex("seqno")
        val cidColumn = indexCursor.getColumnIndex("cid")
        val nameColumn = indexCursor.getColumnIndex("name")
        val descColumn = indexCursor.getColumnIndex("desc")
        // getColumnIndex returns -1 for a missing column, so the result is null in that case and
        // no row is read.
        if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
            return null
        }
        // TreeMaps keyed by seqno return their values in ascending seqno order whatever order the
        // rows arrive in. Both maps get the same keys, so the names and ASC or DESC entries line
        // up by position.
        val seqnoToName: MutableMap<Int, String> = TreeMap()
        val seqnoToOrderedness: MutableMap<Int, String> = TreeMap()
        while (indexCursor.moveToNext()) {
            val cid = indexCursor.getInt(cidColumn)
            if (cid < 0) {
                // Implicitly added columns such as ROWID are skipped
                continue
            }

            val seqno = indexCursor.getInt(seqnoColumn)
            val columnName = indexCursor.getString(nameColumn)
            val desc = indexCursor.getInt(descColumn)
            // Any positive desc value means descending, and zero means ascending.
            val columnOrder = if (desc > 0) "DESC" else "ASC"
            seqnoToName.put(seqno, columnName)
            seqnoToOrderedness.put(seqno, columnOrder)
        }
        return IndexInfo(indexName, unique, seqnoToName.values.toList(), seqnoToOrderedness.values.toList())
    }
}

@OptIn(InternalCoroutinesApi::class)
suspend fun HttpEngine.executeWithinCallContext(requestData: RequestData): Any? {
    // Creates a new job whose parent is the request's execution context, so cancelling that
    // context also cancels this call.
    val callJob = Job(requestData.executionContext)
    val callContext = coroutineContext + callJob + CALL_COROUTINE
    val userJob = currentCoroutineContext()[Job]
    if (userJob != null) {
        // Ties the call job to the caller's job and drops that link once the call completes
        val cleanupHandle = userJob.invokeOnCompletion(onCancelling = true) { cause ->
            if (cause != null) {
                callJob.cancel()
            }
        }
        // Once the call job finishes, the handler is removed from the caller's job, so a
        // long-lived caller does not keep handlers for finished calls.
        callJob.invokeOnCompletion { cleanupHandle.dispose() }
    }
    val context = callContext + CallContextElement(callContext)
    // Runs execute inside the call context and suspends until it finishes; an exception from
    // execute is rethrown by await.
    return async(context) { execute(requestData) }.await()
}

/** Spreads the bits of [value] over two words of [output], starting at [offset]. */
fun expandInterleaved(offset: Int, value: Long, output: LongArray) {
    // Applies five permuteStep calls, innermost first, with shifts 16, 8, 4, 2 and 1, each with
    // its own mask constant.
    val permuted = BitOps.permuteStep(
        1,
        BitOps.permuteStep(
            2,
            BitOps.permuteStep(
                4,
                BitOps.permuteStep(8, BitOps.permuteStep(16, value, 4294901760L), 280375465148160L),
                67555025218437360L
            ),
            868082074056920076L
        ),
        2459565876494606882L
    )
    // Writes two words, so offset + 1 must be inside output. Both words use the same mask, and the
    // second is taken from the permuted value shifted left by one.
    output[offset] = permuted and -6148914691236517206L
    output[offset + 1] = (permuted shl 1) and -6148914691236517206L
}

fun signInProviders(): ArrayList<AuthUI.IdpConfig> {
    // Configures email link sign-in to be handled in the app, with the Android package set to
    // install when it is missing and no minimum version.
    val actionCodeSettings = ActionCodeSettings.newBuilder()
        .setIOSBundleId("com.example.volleyball")
        .setAndroidPackageName("com.example.torvevik", true, null)
        .setHandleCodeInApp(true)
        .setUrl("https://app.example/sign-in-link")
        .build()
    val emailLinkBuilder = AuthUI.IdpConfig.EmailBuilder()
        .enableEmailLinkSignIn()
        .setActionCodeSettings(actionCodeSettings)
    val google = AuthUI.IdpConfig.GoogleBuilder().build()
    val apple = AuthUI.IdpConfig.AppleBuilder().build()
    // The list contains three providers: Google, Apple and email link sign-in.
    return arrayListOf(google, apple, emailLinkBuilder.build())
}

fun securityCategoryName(securityCategory: Int): String {
    // Only categories 5 and 6 have names; any other value throws IllegalArgumentException.
    return when (securityCategory) {
        5 -> "qTESLA-p-I"
        6 -> "qTESLA-p-III"
        else -> throw IllegalArgumentException("unknown security category: $securityCategory")
    }
}

fun userDocument(): DocumentReference? {
    // Returns a reference only when a user is signed in and a path is stored; either missing gives
    // null.
    if (FirebaseAuth.getInstance().currentUser != null && userDocPath != null) {
        return FirebaseFirestore.getInstance().document(userDocPath!!)
    }
    return null
}

/** Opens the sign-in screen once when no user is signed in; returns whether it was opened. */
fun showSignInIfNeeded(activity: FragmentActivity): Boolean {
    if (FirebaseAuth.getInstance().currentUser == null && !sheetShown) {
        // The flag is set before the intent is launched, so a second call made while the sign-in
        // screen is open returns false.
        sheetShown = true
        // A custom picker layout maps each provider to its own button ID in that layout.
        val pickerLayout = AuthMethodPickerLayout.Builder(2131558440)
            .setGoogleButtonId(2131362471)
            .setEmailButtonId(2131362323)
            .setAppleButtonId(2131361931)
            .build()
        val signInIntent = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(signInProviders())
            .setAuthMethodPickerLayout(pickerLayout)
            .setTosAndPrivacyPolicyUrls(
                "https://developer.example/torvevik/tos/",
                "https://developer.example/torvevik/privacy/"
            )
            .setTheme(2132017163)
            .build()
        // Request code 1 is what the activity's result handling has to match to recognise the
        // sign-in result.
        activity.startActivityForResult(signInIntent, 1)
        return true
    }
    return false
}

/** Clears the session cache and adds the push token to the user's token list before calling back. */
fun syncPushToken(context: Context, onComplete: () -> Unit) {
    // The cache is reset before the token work starts, so it is empty even when the callback runs
    // at once.
    SessionCache.loaded = false
    SessionCache.entries.clear()
    val onDone = SyncCompletion(context, onComplete)
    val pushToken: String? = k1_2.p()?.c
    val document = userDocument()
    if (document != null && pushToken != null) {
        // Writes to the document with the same id in the xtns collection, not to the user document
        // itself. arrayUnion adds the token only if it is not already in the list.
        FirebaseFirestore.getInstance().document("xtns/" + document.id)
            .update("osTokens", FieldValue.arrayUnion(pushToken))
            .continueWith { onDone() }
    } else {
        // With no signed-in user, no stored path or no push token, the callback runs at once and
        // nothing is written.
        onDone()
    }
}

fun queryCompat(
    resolver: ContentResolver,
    uri: Uri,
    cancellationSignal: androidx.core.os.CancellationSignal?
): Cursor? {
    // Takes the framework signal wrapped by the androidx one; a null androidx signal passes null
    // to the query.
    val frameworkSignal = cancellationSignal?.cancellationSignalObject as CancellationSignal?
    try {
        return resolver.query(uri, null, null, null, null, frameworkSignal)
    } catch (e: Exception) {
        // A framework cancellation is rethrown as the androidx exception, so callers only need to
        // catch the androidx type; every other exception is rethrown unchanged.
        if (e is OperationCanceledException) {
            throw androidx.core.os.OperationCanceledException()
        }
        throw e
    }
}
