/*
 * Holds a person's name, age and gender, set by one constructor and changed through setters.
 */
package com.ralreDor.myfamily.Models;

public class Person {

    String Name;
    /**
     * Age is a boxed Integer, so it may be null; unboxing a null age to int throws
     * NullPointerException.
     */
    Integer Age;
    String Gender;


    public Person(String name, Integer age, String gender) {
        Name = name;
        Age = age;
        Gender = gender;
    }

    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }

    public Integer getAge() {
        return Age;
    }
    public void setAge(Integer age) {
        Age = age;
    }

    public String getGender() {
        return Gender;
    }
    public void setGender(String gender) {
        Gender = gender;
    }
}
