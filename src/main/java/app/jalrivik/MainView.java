/*
 * Contract for a view that places labelled LatLng markers, clears or refreshes its map, sets a
 * status with an active flag, and shows an empty state, a g5.f_2 item or a City.
 */
package app.jalrivik;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import app.model2.City;

public interface MainView {
    void addMarker(String markerId, String label, LatLng point);

    void clearMap();

    Context getContext2();

    void refreshMap();

    void setStatus(String status, boolean active);

    void showEmpty();

    void showItem(g5.f_2 item);

    void showTeam(City city);

    void updateTeam(City city, boolean selected);
}
