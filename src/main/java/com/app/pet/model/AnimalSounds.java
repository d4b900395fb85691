package com.app.pet.model;

import java.util.List;

public class AnimalSounds {

    public AnimalSoundBean animalSound;


    public static class AnimalSoundBean {
        public List<SoundBean> all;
        public List<SoundBean> cat;
        public List<SoundBean> dog;


        public static class SoundBean {

            public String soundName;
            public String soundResource;
            public String soundType;
            public boolean isPlay;

        }

    }
}
