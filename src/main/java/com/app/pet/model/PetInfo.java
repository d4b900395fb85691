package com.app.pet.model;

public class PetInfo {
    public String name;
    public boolean isMale;
    public boolean isNeuter;
    public String variety;
    public boolean isDog;
    public String weight;

    public PetInfo(boolean isDog, String name, boolean isMale, String variety, boolean isNeuter, String weight) {
        this.isDog = isDog;
        this.name = name;
        this.isMale = isMale;
        this.variety = variety;
        this.isNeuter = isNeuter;
        this.weight = weight;
    }
}
