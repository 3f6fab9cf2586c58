/*
 * Command value with a new user's id, name, mobile and password.
 */
package com.yn.channel.user.api.command;

import lombok.Value;

@Value
public class UserCreateCommand {
    String id;
    String name;
    String mobile;
    String password;
}
