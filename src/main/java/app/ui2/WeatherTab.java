/*
 * Module tab registered under the id in @IdList that always creates a new WeatherFragment.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.app.ui.WeatherFragment;

import app.ui.IdList;

import app.fragment.ModuleFragment;

@IdList(ids = "qfq_weather")
public class WeatherTab extends ModuleFragment {
    @Override
    public Fragment createFragment() {
        return new WeatherFragment();
    }
}
