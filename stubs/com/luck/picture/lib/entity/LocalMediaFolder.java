// Stand-in for PictureSelector's LocalMediaFolder (no registry serves the library): an album of the picker's own
// screens, which this picker doesn't have (the system picker chooses). No member is called.
package com.luck.picture.lib.entity;

public class LocalMediaFolder {
}
