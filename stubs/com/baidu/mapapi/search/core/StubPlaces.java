// Stand-in data source for the Baidu search and location stand-ins: the places, stops and bus lines of
// places.tsv, matched by keyword and city, or the nearest to a point.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class StubPlaces {

    public static final class Entry {
        public final String kind, name, city, cityCode;
        public final String[] fields;
        // places and stops
        public final String district, adcode, address, category;
        public final LatLng location;
        // lines: the stop names in order
        public final String[] stops;

        Entry(String[] f) {
            fields = f;
            kind = f[0];
            name = f[1];
            city = f[2];
            cityCode = f[3];
            boolean point = kind.equals("place") || kind.equals("stop");
            district = point ? f[4] : "";
            adcode = point ? f[5] : "";
            address = point ? f[6] : "";
            category = point ? f[7] : "";
            location = point ? new LatLng(Double.parseDouble(f[8]), Double.parseDouble(f[9])) : null;
            stops = kind.equals("line") ? f[7].split("\\|") : new String[0];
        }
    }

    private static List<Entry> entries;

    private StubPlaces() {
    }

    public static synchronized List<Entry> all() {
        if (entries == null) {
            entries = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    StubPlaces.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.startsWith("#") && !line.isEmpty()) {
                        entries.add(new Entry(line.split("\t")));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return entries;
    }

    private static boolean inCity(Entry e, String city) {
        return city == null || city.isEmpty() || e.city.startsWith(city) || city.startsWith(e.city)
                || e.cityCode.equals(city);
    }

    // Entries of the given kinds in the city whose name, address or category holds the keyword
    public static List<Entry> search(String keyword, String city, String... kinds) {
        List<Entry> found = new ArrayList<>();
        for (Entry e : all()) {
            if (Arrays.asList(kinds).contains(e.kind) && inCity(e, city) && keyword != null && !keyword.isEmpty()
                    && (e.name.contains(keyword) || e.address.contains(keyword) || e.category.contains(keyword)
                    || keyword.contains(e.name))) {
                found.add(e);
            }
        }
        return found;
    }

    // Entries of the given kinds within radius metres of the point, nearest first
    public static List<Entry> nearby(LatLng point, int radius, String keyword, String... kinds) {
        List<Entry> found = new ArrayList<>();
        for (Entry e : all()) {
            if (Arrays.asList(kinds).contains(e.kind) && DistanceUtil.getDistance(point, e.location) <= radius
                    && (keyword == null || keyword.isEmpty() || e.name.contains(keyword) || e.category.contains(keyword))) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparingDouble(e -> DistanceUtil.getDistance(point, e.location)));
        return found;
    }

    // A line's name as the search service gives it: with its direction, "name(first stop-last stop)"
    public static String lineTitle(Entry line) {
        return line.name + "(" + line.stops[0] + "-" + line.stops[line.stops.length - 1] + ")";
    }

    public static String uid(Entry e) {
        return e.kind + ":" + e.city + ":" + e.name;
    }

    public static Entry byUid(String uid) {
        for (Entry e : all()) {
            if (uid(e).equals(uid)) {
                return e;
            }
        }
        return null;
    }

    // The place nearest to the point, whatever the distance
    public static Entry nearest(LatLng point) {
        Entry best = null;
        for (Entry e : all()) {
            if (e.location != null && (best == null
                    || DistanceUtil.getDistance(point, e.location) < DistanceUtil.getDistance(point, best.location))) {
                best = e;
            }
        }
        return best;
    }

    public static List<Entry> lines(String city, String name, String stopName) {
        List<Entry> found = new ArrayList<>();
        for (Entry e : all()) {
            if (e.kind.equals("line") && inCity(e, city) && (name == null || e.name.contains(name) || name.contains(e.name))
                    && (stopName == null || Arrays.asList(e.stops).contains(stopName))) {
                found.add(e);
            }
        }
        return found;
    }

    // The climate row of the city that a district code, adcode or Baidu city code names
    public static Entry climate(String districtId) {
        for (Entry e : all()) {
            if (e.kind.equals("climate") && districtId != null
                    && (districtId.startsWith(e.fields[3]) || districtId.equals(e.cityCode))) {
                return e;
            }
        }
        return null;
    }

    public static Entry stop(String city, String name) {
        for (Entry e : all()) {
            if (e.kind.equals("stop") && inCity(e, city) && e.name.equals(name)) {
                return e;
            }
        }
        return null;
    }
}
