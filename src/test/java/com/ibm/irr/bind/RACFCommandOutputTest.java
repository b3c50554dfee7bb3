/*
 * Issues single RACF commands through RACFBindTest.racf against a copy of racf.txt and checks what
 * each RACFCommandOutput reader method takes from the reply. @TempDir gives every test a new
 * directory and root copies the file before each test, so the PERMIT issued in one test does not
 * reach the other.
 */
package com.ibm.irr.bind;

import static com.ibm.irr.bind.RACFBindTest.racf;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** RACFCommandOutput reading each kind of reply the RACF stand-in gives to the plug-in's commands. */
class RACFCommandOutputTest
{
  @TempDir
  Path ivRoot;

  @BeforeEach
  void root() throws Exception
  { Files.copy(Path.of("stubs/zos/root/racf.txt"), ivRoot.resolve("racf.txt"));
    System.setProperty("zos.root", ivRoot.toString());
  }

  @Test
  void usersGroupsAndOptions() throws Exception
  { RACFCommandOutput o = racf("LISTUSER DUMMY");
    assertTrue(o.isRACFActive() && o.isRACFSubsystemActive());
    assertFalse(o.userExists("DUMMY"));
    assertFalse(o.userIsAuthorized());
    o = racf("LISTUSER IBMUSER OMVS");
    assertTrue(o.userExists("IBMUSER") && o.userIsAuthorized() && o.connectionExists("SYS1"));
    assertFalse(o.connectionExists("OMVSGRP"));
    // For a user, getOMVSData(true) returns nine fields, first the UID padded to ten digits; for a
    // group, getOMVSData(false) returns only the GID.
    assertEquals(List.of("0000000000", "/", "/bin/sh", "NONE", "NONE", "NONE", "NONE", "NONE", "NONE"), o.getOMVSData(true));
    assertFalse(racf("LISTUSER OMVSKERN").userIsAuthorized());
    o = racf("LISTGRP OMVSDFG OMVS");
    assertTrue(o.groupExists("OMVSDFG"));
    assertEquals(List.of("0000000099"), o.getOMVSData(false));
    assertFalse(racf("LISTGRP NOGROUP").groupExists("NOGROUP"));
    o = racf("SETROPTS REFRESH LIST");
    assertTrue(o.isClassFlag("FACILITY", "classActive") && o.isClassFlag("STARTED", "classRACLIST"));
    assertFalse(o.isClassFlag("PROGRAM", "classGeneric"));
  }

  @Test
  void profilesAccessListsAndDeleteReplies() throws Exception
  { RACFCommandOutput o = racf("RLIST FACILITY BPX.SUPERUSER AUTHUSER");
    assertTrue(o.resourceExists("FACILITY", "BPX.SUPERUSER") && o.classExists() && o.accessExists("OMVSKERN"));
    // The list holds NONE first and then one entry per permitted id, written as id and access
    // level.
    assertEquals(List.of("NONE", "OMVSKERN READ"), o.getAccessList());
    assertFalse(racf("RLIST NOCLASS X").classExists());
    assertFalse(racf("RLIST FACILITY BPX.NONE").resourceExists("FACILITY", "BPX.NONE"));
    // With GENERIC, the reply names the covering profile MVSADMIN.** instead of MVSADMIN.XCF.
    assertEquals("MVSADMIN.**", racf("RLIST FACILITY MVSADMIN.XCF GENERIC").getGenericResource("FACILITY"));
    assertEquals(List.of("OMVSDFLT", "OMVSDFG"), racf("RLIST FACILITY BPX.DEFAULT.USER").getAnchorData());
    assertEquals(List.of("1000", "1000"), racf("RLIST FACILITY BPX.NEXT.USER").getAutoData());
    assertEquals(List.of("SYSPLEX.OPERLOG"), racf("RLIST LOGSTRM *").getProfileList());
    assertEquals(List.of("OMVSKERN", "OMVSGRP", "YES", "NO", "NO"), racf("RLIST STARTED OMVS STDATA").getProcedureData());
    o = racf("RLIST PROGRAM *");
    assertEquals("**", o.genericProgramProfile());
    assertEquals(2, o.getProgramControl().size());
    o = racf("LISTDSD DATASET('SYS1.PARMLIB') GENERIC");
    assertTrue(o.datasetExists("SYS1.**"));
    assertEquals("SYS1.**", o.getGenericDataset());
    // Without GENERIC, LISTDSD finds no profile named SYS1.PARMLIB, even though SYS1.** covers
    // that name.
    assertFalse(racf("LISTDSD DATASET('SYS1.PARMLIB') ").datasetExists("SYS1.PARMLIB"));
    // The PERMIT changes the copied racf.txt, so the following LISTDSD shows OMVSKERN in the
    // access list.
    racf("PERMIT 'SYS1.**' ID(OMVSKERN) ACCESS(UPDATE)");
    assertTrue(racf("LISTDSD DATASET('SYS1.**') AUTHUSER").accessExists("OMVSKERN"));
    String[] gone = {"DELUSER NOUSER", "DELGROUP NOGROUP", "RDELETE FACILITY NOPROF", "DELDSD 'NO.**'",
        "REMOVE OMVSKERN GROUP(SYS1)", "PERMIT BPX.DAEMON CLASS(FACILITY) ID(IBMUSER) DELETE"};
    // deletedObjectDoesNotExist takes a code counted from 1 in the order of gone: 1 for DELUSER, 2
    // for DELGROUP, and so on up to 6 for PERMIT with DELETE.
    for (int i = 0; i < gone.length; i++)
      assertTrue(racf(gone[i]).deletedObjectDoesNotExist(i + 1), gone[i]);
  }

  @Test
  void childManagedObjectReadsBackItsParts()
  { RACFBindRequestParms parms = new RACFBindRequestParms();
    parms.overwriteResource("BPX.**");
    // A managed object made with newManagedObject("RESOURCE"), then read back through the
    // constructor, gives the resource set by overwriteResource.
    assertEquals("BPX.**", new RACFBindRequestParms(parms.newManagedObject("RESOURCE")).resource());
  }
}
