/*
 * Lists supported game versions from 1.8 to 1.14 with ids 0 to 6 in order, and maps an id back to
 * its version text.
 */
package de.cydavik.citybuild.utils;

public enum ServerVersion {
	
    MC18(0),
    MC19(1),
    MC110(2),
    MC111(3),
    MC112(4),
    MC113(5),
   
    MC114(6);

    public int id;

    ServerVersion(final int id){
        this.id = id;

    }

    public int getId() {
        return this.id;
    }

    /**
     * For example MC112 has id 4, giving "1.12"; ids outside 0 to 6 return null.
     */
    public static String getServerVersionByID(final int id){

        if(id == 0){

            return "1.8";

        }else if(id == 1){

            return "1.9";

        }else if(id == 2){

            return "1.10";

        }else if(id == 3){

            return "1.11";

        }else if(id == 4){

            return "1.12";

        }else if(id == 5){

            return "1.13";

        }else if(id == 6){

            return "1.14";

        }

        return null;

    }


}
