<?xml version="1.0" encoding="utf-8"?>
<livestream>
  <language>
    <code>en</code>
    <language_name>English</language_name>
    <streamsense>live_en</streamsense>
    <stat_androidphone_play>androidphone_play_en</stat_androidphone_play>
    <stat_androidphone_stop>androidphone_stop_en</stat_androidphone_stop>
    <stat_androidtablet_play>androidtablet_play_en</stat_androidtablet_play>
    <stat_androidtablet_stop>androidtablet_stop_en</stat_androidtablet_stop>
    <version_message>A new version is available</version_message>
    <version_url>market://details?id=com.quaralia.euronewslive</version_url>
    <stream_url_androidphone_primary>
      <v2><url>http://streams.livenews.example/en/phone/primary/v2/medium.m3u8</url><url_high>http://streams.livenews.example/en/phone/primary/v2/high.m3u8</url_high><url_low>http://streams.livenews.example/en/phone/primary/v2/low.m3u8</url_low></v2>
      <v3><url>http://streams.livenews.example/en/phone/primary/v3/medium.m3u8</url><url_high>http://streams.livenews.example/en/phone/primary/v3/high.m3u8</url_high><url_low>http://streams.livenews.example/en/phone/primary/v3/low.m3u8</url_low></v3>
      <v4><url>http://streams.livenews.example/en/phone/primary/v4/medium.m3u8</url><url_high>http://streams.livenews.example/en/phone/primary/v4/high.m3u8</url_high><url_low>http://streams.livenews.example/en/phone/primary/v4/low.m3u8</url_low></v4>
    </stream_url_androidphone_primary>
    <stream_url_androidphone_secondary>
      <v2><url>http://streams.livenews.example/en/phone/secondary/v2/medium.m3u8</url><url_high>http://streams.livenews.example/en/phone/secondary/v2/high.m3u8</url_high><url_low>http://streams.livenews.example/en/phone/secondary/v2/low.m3u8</url_low></v2>
      <v3><url>http://streams.livenews.example/en/phone/secondary/v3/medium.m3u8</url><url_high>http://streams.livenews.example/en/phone/secondary/v3/high.m3u8</url_high><url_low>http://streams.livenews.example/en/phone/secondary/v3/low.m3u8</url_low></v3>
      <v4><url>http://streams.livenews.example/en/phone/secondary/v4/medium.m3u8</url><url_high>http://streams.livenews.example/en/phone/secondary/v4/high.m3u8</url_high><url_low>http://streams.livenews.example/en/phone/secondary/v4/low.m3u8</url_low></v4>
    </stream_url_androidphone_secondary>
    <stream_url_androidtablet_primary>
      <v2><url>http://streams.livenews.example/en/tablet/primary/v2/medium.m3u8</url><url_high>http://streams.livenews.example/en/tablet/primary/v2/high.m3u8</url_high><url_low>http://streams.livenews.example/en/tablet/primary/v2/low.m3u8</url_low></v2>
      <v3><url>http://streams.livenews.example/en/tablet/primary/v3/medium.m3u8</url><url_high>http://streams.livenews.example/en/tablet/primary/v3/high.m3u8</url_high><url_low>http://streams.livenews.example/en/tablet/primary/v3/low.m3u8</url_low></v3>
      <v4><url>http://streams.livenews.example/en/tablet/primary/v4/medium.m3u8</url><url_high>http://streams.livenews.example/en/tablet/primary/v4/high.m3u8</url_high><url_low>http://streams.livenews.example/en/tablet/primary/v4/low.m3u8</url_low></v4>
    </stream_url_androidtablet_primary>
    <stream_url_androidtablet_secondary>
      <v2><url>http://streams.livenews.example/en/tablet/secondary/v2/medium.m3u8</url><url_high>http://streams.livenews.example/en/tablet/secondary/v2/high.m3u8</url_high><url_low>http://streams.livenews.example/en/tablet/secondary/v2/low.m3u8</url_low></v2>
      <v3><url>http://streams.livenews.example/en/tablet/secondary/v3/medium.m3u8</url><url_high>http://streams.livenews.example/en/tablet/secondary/v3/high.m3u8</url_high><url_low>http://streams.livenews.example/en/tablet/secondary/v3/low.m3u8</url_low></v3>
      <v4><url>http://streams.livenews.example/en/tablet/secondary/v4/medium.m3u8</url><url_high>http://streams.livenews.example/en/tablet/secondary/v4/high.m3u8</url_high><url_low>http://streams.livenews.example/en/tablet/secondary/v4/low.m3u8</url_low></v4>
    </stream_url_androidtablet_secondary>
    <apps>
      <app><thumb>http://www.livenews.example/_partners/livestream/img/weather.png</thumb><title>Live News Weather</title><link>market://details?id=com.livenews.weather</link></app>
      <app><thumb>http://www.livenews.example/_partners/livestream/img/business.png</thumb><title>Live News Business</title><link>market://details?id=com.livenews.business</link></app>
    </apps>
  </language>
  <language>
    <code>fr</code>
    <language_name>Français</language_name>
    <streamsense>live_fr</streamsense>
    <stat_androidphone_play>androidphone_play_fr</stat_androidphone_play>
    <stat_androidphone_stop>androidphone_stop_fr</stat_androidphone_stop>
    <stat_androidtablet_play>androidtablet_play_fr</stat_androidtablet_play>
    <stat_androidtablet_stop>androidtablet_stop_fr</stat_androidtablet_stop>
    <version_message>A new version is available</version_message>
    <version_url>market://details?id=com.quaralia.euronewslive</version_url>
    <stream_url_androidphone_primary>
      <v2><url>http://streams.livenews.example/fr/phone/primary/v2/medium.m3u8</url><url_high>http://streams.livenews.example/fr/phone/primary/v2/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/phone/primary/v2/low.m3u8</url_low></v2>
      <v3><url>http://streams.livenews.example/fr/phone/primary/v3/medium.m3u8</url><url_high>http://streams.livenews.example/fr/phone/primary/v3/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/phone/primary/v3/low.m3u8</url_low></v3>
      <v4><url>http://streams.livenews.example/fr/phone/primary/v4/medium.m3u8</url><url_high>http://streams.livenews.example/fr/phone/primary/v4/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/phone/primary/v4/low.m3u8</url_low></v4>
    </stream_url_androidphone_primary>
    <stream_url_androidphone_secondary>
      <v2><url>http://streams.livenews.example/fr/phone/secondary/v2/medium.m3u8</url><url_high>http://streams.livenews.example/fr/phone/secondary/v2/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/phone/secondary/v2/low.m3u8</url_low></v2>
      <v3><url>http://streams.livenews.example/fr/phone/secondary/v3/medium.m3u8</url><url_high>http://streams.livenews.example/fr/phone/secondary/v3/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/phone/secondary/v3/low.m3u8</url_low></v3>
      <v4><url>http://streams.livenews.example/fr/phone/secondary/v4/medium.m3u8</url><url_high>http://streams.livenews.example/fr/phone/secondary/v4/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/phone/secondary/v4/low.m3u8</url_low></v4>
    </stream_url_androidphone_secondary>
    <stream_url_androidtablet_primary>
      <v2><url>http://streams.livenews.example/fr/tablet/primary/v2/medium.m3u8</url><url_high>http://streams.livenews.example/fr/tablet/primary/v2/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/tablet/primary/v2/low.m3u8</url_low></v2>
      <v3><url>http://streams.livenews.example/fr/tablet/primary/v3/medium.m3u8</url><url_high>http://streams.livenews.example/fr/tablet/primary/v3/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/tablet/primary/v3/low.m3u8</url_low></v3>
      <v4><url>http://streams.livenews.example/fr/tablet/primary/v4/medium.m3u8</url><url_high>http://streams.livenews.example/fr/tablet/primary/v4/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/tablet/primary/v4/low.m3u8</url_low></v4>
    </stream_url_androidtablet_primary>
    <stream_url_androidtablet_secondary>
      <v2><url>http://streams.livenews.example/fr/tablet/secondary/v2/medium.m3u8</url><url_high>http://streams.livenews.example/fr/tablet/secondary/v2/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/tablet/secondary/v2/low.m3u8</url_low></v2>
      <v3><url>http://streams.livenews.example/fr/tablet/secondary/v3/medium.m3u8</url><url_high>http://streams.livenews.example/fr/tablet/secondary/v3/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/tablet/secondary/v3/low.m3u8</url_low></v3>
      <v4><url>http://streams.livenews.example/fr/tablet/secondary/v4/medium.m3u8</url><url_high>http://streams.livenews.example/fr/tablet/secondary/v4/high.m3u8</url_high><url_low>http://streams.livenews.example/fr/tablet/secondary/v4/low.m3u8</url_low></v4>
    </stream_url_androidtablet_secondary>
    <apps>
      <app><thumb>http://www.livenews.example/_partners/livestream/img/weather.png</thumb><title>Live News Météo</title><link>market://details?id=com.livenews.meteo</link></app>
      <app><thumb>http://www.livenews.example/_partners/livestream/img/business.png</thumb><title>Live News Économie</title><link>market://details?id=com.livenews.economie</link></app>
    </apps>
  </language>
  <global_setting><version>3.0.4</version><maximum_minutes_play_duration>120</maximum_minutes_play_duration></global_setting>
  <ads>
    <androidphone><dartsite>live</dartsite><banner_zone>androidphone_banner</banner_zone><inter_zone>androidphone_inter</inter_zone></androidphone>
    <androidtablet><dartsite>live</dartsite><banner_zone>androidtablet_banner</banner_zone><inter_zone>androidtablet_inter</inter_zone></androidtablet>
  </ads>
</livestream>
