package screens

import androidx.fragment.app.Fragment

/** A tab's root screen: asks its MainActivity to refresh the top views when it is shown again. */
abstract class MainScreenFragment : Fragment()
