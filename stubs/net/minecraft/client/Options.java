// Stand-in for the game's Options.
package net.minecraft.client;

public class Options {
    public CameraType cameraType = CameraType.FIRST_PERSON;
    public int fov = 70;
    public CameraType getCameraType() { return cameraType; }
}
