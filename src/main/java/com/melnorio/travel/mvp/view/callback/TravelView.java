/*
 * View contract for the travel screen: the loading states, plus showing a sight and its weather.
 */
package com.melnorio.travel.mvp.view.callback;

import com.melnorio.travel.http.vo.SightVO;
import com.melnorio.travel.http.vo.WeatherVO;
import com.melnorio.travel.mvp.view.LoadView;

public interface TravelView extends LoadView {

    public void showSight(SightVO data);

    public void showWeather(WeatherVO data);
}
