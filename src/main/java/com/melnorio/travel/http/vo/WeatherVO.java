/*
 * Current weather snapshot: air quality value and text, humidity, icon path, high and low
 * temperature, condition and wind.
 */
package com.melnorio.travel.http.vo;

public class WeatherVO {
    private String aqi;
    private String aqiText;
    private String humidity;
    private String imgPath;
    /**
     * All measures are strings, so temphigh and templow must be parsed before comparing; as text,
     * "9" sorts after "10".
     */
    private String temphigh;
    private String templow;
    private String weather;
    private String winddirect;
    private String windpower;

    public String getAqi() {
        return aqi;
    }

    public String getAqiText() {
        return aqiText;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTemphigh() {
        return temphigh;
    }

    public String getTemplow() {
        return templow;
    }

    public String getWeather() {
        return weather;
    }

    public String getWinddirect() {
        return winddirect;
    }

    public String getWindpower() {
        return windpower;
    }
}
