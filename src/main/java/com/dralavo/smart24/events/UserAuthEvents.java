/*
 * Groups authentication event types as static nested classes. Only UserLoggedInEvent carries data:
 * the person response and password given to its constructor, exposed both as public fields and
 * through getters and setters. The other nested types are empty, so their type alone identifies
 * what happened.
 */
package com.dralavo.smart24.events;

import com.dralavo.smart24.model.api.PersonResponse;

public class UserAuthEvents {

    public static class UserLoggedInEvent {

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public PersonResponse personResponse;
        public String passwd;

        public UserLoggedInEvent(PersonResponse personResponse, String passwd) {
            this.personResponse = personResponse;
            this.passwd = passwd;
        }

        public PersonResponse getPersonResponse() {
            return personResponse;
        }

        public void setPersonResponse(PersonResponse personResponse) {
            this.personResponse = personResponse;
        }
    }

    public static class UserRememberedPassword {
    }

    public static class UserForgetPasswordEvent {
    }

    public static class UserLoginEvent {
    }

    public static class UserSelectedRegistration {
    }
}
