/*
 * Fills a LocationDetailFragment's weather views from a weather request. Both the error and the
 * success path first call showPlaceholderValues. On success, the string response is parsed into an
 * untyped map and walked through data.timelines: the first interval of timeline 0 supplies the
 * current values, and the first interval of timeline 1 supplies sunrise and sunset. Local time,
 * sunrise, sunset, temperature, an icon chosen by weather code and day or night, wind, gust, UV
 * index and humidity are written into the fragment's binding. Any field that is missing or of
 * another type is skipped, so its placeholder stays.
 */
package app.tournament

import com.kg.torvevik.R
import android.view.View
import app.network.RequestError
import app.network.RequestErrorListener
import app.network.ResponseListener
import app.util2.ListUtils2
import com.google.gson.Gson as JsonMapper
import com.google.gson.reflect.TypeToken as TypeHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class WeatherCallback(val weatherFragment: LocationDetailFragment) :
    ResponseListener<Any>, RequestErrorListener {

    override fun onErrorResponse(error: RequestError) {
        weatherFragment.showPlaceholderValues()
    }

    override fun onResponse(response: Any) {
        // The cast throws ClassCastException if the response is not a String.
        val json = response as String
        // Placeholders go in first, so every field the payload lacks still shows something.
        weatherFragment.showPlaceholderValues()
        val responseObject: Map<*, *>? = try {
            // In an untyped map, Gson parses JSON numbers as Double by default, which is why every
            // numeric field below is cast to Double.
            JsonMapper().fromJson(json, TypeHolder.get(Map::class.java)) as Map<*, *>?
        } catch (e: Exception) {
            null
        }
        // Unparsable JSON leaves only the placeholders on screen.
        if (responseObject == null) return

        // No binding means the view is gone, and nothing is written.
        weatherFragment.binding?.let { binding ->
            val data = responseObject["data"] as? Map<*, *>
            // let is inline, so these elvis returns leave onResponse itself. Without a first
            // timeline, the weather layouts stay in their previous visibility.
            val timelines = data?.get("timelines") as? List<*> ?: return
            val currentTimeline = timelines.getOrNull(0) as? Map<*, *> ?: return
            binding.weatherLayout.visibility = View.VISIBLE
            binding.weatherDetailsLayout.visibility = View.VISIBLE
            // Values of the first interval of timeline 0. When these are null, the method stops
            // after the sunrise and sunset labels.
            val dailyValues =
                ((currentTimeline["intervals"] as? List<*>)?.let { ListUtils2.firstOrNull(it) } as? Map<*, *>)
                    ?.get("values") as? Map<*, *>
            // Values of the first interval of timeline 1. When this timeline is absent, the
            // sunrise and sunset labels keep their placeholders and the icon is chosen as daytime.
            val dailyValues2 =
                (((timelines.getOrNull(1) as? Map<*, *>)?.get("intervals") as? List<*>)
                    ?.let { ListUtils2.firstOrNull(it) } as? Map<*, *>)
                    ?.get("values") as? Map<*, *>
            // Short time style in the device's default locale. It is reused for the current time
            // and for both sun times, so all three show in the zone set next.
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
            try {
                // If this throws, the formatter keeps the device's default time zone.
                timeFormat.timeZone = TimeZone.getTimeZone(weatherFragment.designatedLocation.timeZoneId)
            } catch (_: Exception) {
            }
            val currentDate = Date()
            // The current moment, shown as clock time in the location's zone.
            binding.currentTimeText.text = timeFormat.format(currentDate)

            // Sunrise and sunset
            (dailyValues2?.get("sunriseTime") as? String).let {
                if (it != null) {
                    // The trailing Z is matched as a literal character, so setting the parser to
                    // GMT is what makes the timestamp read as UTC. Locale.US keeps the digit
                    // parsing independent of the device locale.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                    val date = try {
                        // An unparsable timestamp becomes null and leaves the sunrise label
                        // unchanged.
                        sdf.parse(it)
                    } catch (_: Exception) {
                        null
                    }
                    if (date != null) {
                        binding.sunriseLabel.text = timeFormat.format(date)
                    }
                }
            }
            (dailyValues2?.get("sunsetTime") as? String).let {
                if (it != null) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                    val date = try {
                        // As with sunrise, a parse failure leaves the sunset label unchanged.
                        sdf.parse(it)
                    } catch (_: Exception) {
                        null
                    }
                    if (date != null) {
                        binding.sunsetLabel.text = timeFormat.format(date)
                    }
                }
            }

            // Without current values, temperature, icon, wind, gust, UV index and humidity all
            // keep their placeholders.
            if (dailyValues == null) return

            // Temperature
            (dailyValues["temperature"] as? Double)?.let {
                // roundToInt rounds halves upward: 21.5 becomes 22 and -2.5 becomes -2.
                binding.temperatureText.text = it.roundToInt().toString() + "\u00ba"
            }

            // Weather code and day/night
            (dailyValues["weatherCode"] as? Double)?.let { weatherCode ->
                val currentDate1 = Date()
                // Starts as day and turns to night if now is before sunrise or after sunset. For
                // example, with sunrise at 06:00 and sunset at 20:00 UTC, 21:00 UTC is night.
                // Timestamps that are missing or unparsable leave the check at day.
                var isDayTime = true
                (dailyValues2?.get("sunriseTime") as? String).let {
                    if (it != null) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                        sdf.timeZone = TimeZone.getTimeZone("GMT")
                        val date = try {
                            sdf.parse(it)
                        } catch (_: Exception) {
                            null
                        }
                        if (date != null) {
                            if (currentDate1 < date) {
                                isDayTime = false
                            }
                        }
                    }
                }
                (dailyValues2?.get("sunsetTime") as? String).let {
                    if (it != null) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                        sdf.timeZone = TimeZone.getTimeZone("GMT")
                        val date = try {
                            sdf.parse(it)
                        } catch (_: Exception) {
                            null
                        }
                        if (date != null) {
                            if (currentDate1 > date) {
                                isDayTime = false
                            }
                        }
                    }
                }
                // The Double code is truncated to an Int. A code not listed leaves the current
                // icon unchanged, and only codes 1000, 1100 and 1101 have separate night icons.
                when (weatherCode.toInt()) {
                    1000 -> {
                        binding.weatherIcon.setImageResource(
                            if (isDayTime) R.drawable.ic_weather_clear_large
                            else R.drawable.ic_weather_night_clear_large
                        )
                    }

                    1001 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_cloudy_large)
                    }

                    1100 -> {
                        binding.weatherIcon.setImageResource(
                            if (isDayTime) R.drawable.ic_weather_mostly_sunny_large
                            else R.drawable.ic_weather_night_mostly_clear_large
                        )
                    }

                    1101 -> {
                        binding.weatherIcon.setImageResource(
                            if (isDayTime) R.drawable.ic_weather_partly_cloudy_large
                            else R.drawable.ic_weather_night_partly_cloudy_large
                        )
                    }

                    1102 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_mostly_cloudy_large)
                    }

                    2000 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_fog_large)
                    }

                    2100 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_fog_light_large)
                    }

                    4000 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_drizzle_large)
                    }

                    4001 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_showers_large)
                    }

                    4200 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_scattered_showers_large)
                    }

                    4201 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_rain_heavy_large)
                    }

                    5000 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_snow_large)
                    }

                    5001 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_flurries_large)
                    }

                    5100 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_snow_light_large)
                    }

                    5101 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_snow_heavy_large)
                    }

                    6000 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_freezing_drizzle_large)
                    }

                    6001 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_freezing_rain_large)
                    }

                    6200 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_freezing_rain_light_large)
                    }

                    6201 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_freezing_rain_heavy_large)
                    }

                    7000 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_ice_pellets_large)
                    }

                    7101 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_ice_pellets_heavy_large)
                    }

                    7102 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_ice_pellets_light_large)
                    }

                    8000 -> {
                        binding.weatherIcon.setImageResource(R.drawable.ic_weather_thunderstorms_large)
                    }
                }
            }
            // Only the unit label depends on the setting; the numeric values are shown as
            // received, with no conversion here.
            val speedUnit =
                if (weatherFragment.useMetricUnits) "m/s" else "mph"

            // Wind speed
            (dailyValues["windSpeed"] as? Double)?.let {
                // For example, 3.4 is shown as "3 m/s", or "3 mph" when metric units are off.
                binding.windLabel.text = it.roundToInt().toString() + " " + speedUnit
            }

            // Wind gust
            (dailyValues["windGust"] as? Double)?.let {
                // The gust uses the same rounding and the same unit label as the wind speed.
                binding.windGustText.text = it.roundToInt().toString() + " " + speedUnit
            }

            // UV index
            (dailyValues["uvIndex"] as? Double)?.let { binding.uvIndexLabel.text = it.roundToInt().toString() }

            // Humidity
            (dailyValues["humidity"] as? Double)?.let {
                // For example, 67.5 rounds to "68%"; a missing UV index or humidity leaves its
                // placeholder.
                binding.humidityLabel.text = it.roundToInt().toString() + "%"
            }
        }
    }
}
