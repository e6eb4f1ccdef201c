/*
 * Fetches sight details and weather through the shared HTTP helper's tour API. Each request runs
 * on the IO scheduler and delivers results on the Android main thread. Sight loading drives the
 * view's loading, error and content states, while weather loading only forwards a non-null result.
 * Both wrap a StreamCallback in a CommonSubscriber, whose onNext receives an untyped object that
 * is cast to the expected type.
 */
package com.melnorio.travel.mvp.presenter.impl;

import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.SightVO;
import com.melnorio.travel.http.vo.WeatherVO;
import com.melnorio.travel.mvp.presenter.Presenter;
import com.melnorio.travel.mvp.view.callback.TravelView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TravelPresenter implements Presenter {

    private TravelView view;
    private String sightId = "";

    public TravelPresenter(String sightId, TravelView view) {
        this.sightId = sightId;
        this.view = view;
    }

    @Override
    public void detach() {
    }

    @Override
    public void loadSight(boolean isCache) {
        // Each call starts a new subscription for the sight id given to the constructor, showing
        // loading at start and hiding it on finish.
        HttpHelper.getInstance().getTourApi().getSight(sightId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onNext(Object data) {
                        // The payload is cast to SightVO, so the API must emit that type here, and
                        // a null result leaves the view unchanged.
                        handleSight((SightVO) data);
                    }

                    public void handleSight(SightVO data) {
                        if (data != null) {
                            view.showSight(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The message goes to the view, which shows its failed panel.
                        view.showNetError(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                }));
    }

    public void loadWeather(String cityCode, String cityName) {
        // No loading or error state is shown for weather, and only a non-null WeatherVO reaches
        // the view.
        HttpHelper.getInstance().getTourApi().getWeather(cityCode, cityName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object data) {
                        handleWeather((WeatherVO) data);
                    }

                    public void handleWeather(WeatherVO data) {
                        if (data != null) {
                            view.showWeather(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }
}
