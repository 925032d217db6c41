/*
 * Holds the 26 child views of a location detail screen plus its root in final fields, each set
 * once by the public constructor with no lookup or check of its own. Three more text views are not
 * stored: their getters search the root's tree by id on every call. The root is what a() returns.
 */
package app.binding;

import com.kg.torvevik.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one screen, found by the fragment that inflates it.
 */
public final class LocationDetailBinding implements I2.a_2 {

    public final ConstraintLayout root;

    public final TextView alsoKnownAsLabel;

    /**
     * firstIconButton and secondIconButton are ImageViews, not Button subclasses, so only View and
     * ImageView methods reach them without a cast.
     */
    public final ImageView firstIconButton;

    public final TextView precipitationLabel;

    public final TextView weatherCodeLabel;

    public final ImageView weatherCodeIcon;

    public final TextView detailsLabel;

    public final ImageView secondIconButton;

    public final TextView eventsHeldLabel;

    public final TextView humidityLabel;

    public final TextView infoLabel;

    public final ConstraintLayout loadingLayout;

    public final TextView myNumTimesPlayedLabel;

    public final TextView noMayorLabel;

    public final TextView notReviewedNotice;

    public final Button actionButton;

    public final TextView regionLabel;

    public final LinearLayout stackView;

    public final Button suggestEditButt;

    public final TextView sunriseLabel;

    public final TextView sunsetLabel;

    public final TextView nameLabel;

    public final ImageView weatherIcon;

    public final TextView uvIndexLabel;

    public final ConstraintLayout weatherDetailsLayout;

    public final ConstraintLayout weatherLayout;

    public final TextView windLabel;

    /**
     * Stores each argument as given; nothing checks for null, so a field is exactly what the
     * caller passed. Most parameters are TextViews, so two labels swapped in the call still
     * compile and show their text in each other's place.
     */
    public LocationDetailBinding(ConstraintLayout root,
                                 TextView alsoKnownAsLabel,
                                 ImageView firstIconButton,
                                 TextView precipitationLabel,
                                 TextView weatherCodeLabel,
                                 ImageView weatherCodeIcon,
                                 TextView detailsLabel,
                                 ImageView secondIconButton,
                                 TextView eventsHeldLabel,
                                 TextView humidityLabel,
                                 TextView infoLabel,
                                 ConstraintLayout loadingLayout,
                                 TextView myNumTimesPlayedLabel,
                                 TextView noMayorLabel,
                                 TextView notReviewedNotice,
                                 Button actionButton,
                                 TextView regionLabel,
                                 LinearLayout stackView,
                                 Button suggestEditButt,
                                 TextView sunriseLabel,
                                 TextView sunsetLabel,
                                 TextView nameLabel,
                                 ImageView weatherIcon,
                                 TextView uvIndexLabel,
                                 ConstraintLayout weatherDetailsLayout,
                                 ConstraintLayout weatherLayout,
                                 TextView windLabel) {
        this.root = root;
        this.alsoKnownAsLabel = alsoKnownAsLabel;
        this.firstIconButton = firstIconButton;
        this.precipitationLabel = precipitationLabel;
        this.weatherCodeLabel = weatherCodeLabel;
        this.weatherCodeIcon = weatherCodeIcon;
        this.detailsLabel = detailsLabel;
        this.secondIconButton = secondIconButton;
        this.eventsHeldLabel = eventsHeldLabel;
        this.humidityLabel = humidityLabel;
        this.infoLabel = infoLabel;
        this.loadingLayout = loadingLayout;
        this.myNumTimesPlayedLabel = myNumTimesPlayedLabel;
        this.noMayorLabel = noMayorLabel;
        this.notReviewedNotice = notReviewedNotice;
        this.actionButton = actionButton;
        this.regionLabel = regionLabel;
        this.stackView = stackView;
        this.suggestEditButt = suggestEditButt;
        this.sunriseLabel = sunriseLabel;
        this.sunsetLabel = sunsetLabel;
        this.nameLabel = nameLabel;
        this.weatherIcon = weatherIcon;
        this.uvIndexLabel = uvIndexLabel;
        this.weatherDetailsLayout = weatherDetailsLayout;
        this.weatherLayout = weatherLayout;
        this.windLabel = windLabel;
    }

    // The weather panel's current time, temperature and wind gust, looked up by their own ids.
    public TextView getCurrentTimeText() {
        // Searches the whole tree under root on each call and returns null when no view has this
        // id. The generic findViewById result is cast to TextView on return, so a different view
        // class at this id throws ClassCastException.
        return root.findViewById(R.id.currentTimeText);
    }

    public TextView getTemperatureText() {
        // No result is kept between calls, so a caller that uses this often can hold it in a local
        // to avoid walking the tree each time.
        return root.findViewById(R.id.temperatureText);
    }

    public TextView getWindGustText() {
        // Null when the layout lacks windGustText, so callers need a null check before setting
        // text.
        return root.findViewById(R.id.windGustText);
    }

    @Override
    public final View a() {
        // Returns the stored root, the tree the three getters search.
        return root;
    }
}
