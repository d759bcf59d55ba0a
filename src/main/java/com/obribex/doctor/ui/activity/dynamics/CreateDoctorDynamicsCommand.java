/*
 * Request body carrying the text of a new doctor post for createDoctorDynamic.
 */
package com.obribex.doctor.ui.activity.dynamics;

public class CreateDoctorDynamicsCommand {

    public String dynamics;


    public CreateDoctorDynamicsCommand(String dynamics) {
        this.dynamics = dynamics;
    }
}
