/*
 * Holds a repeatable group of templates bounded by min and max: ivTemplateItems is the pattern for
 * one repetition and ivInstanceItems the flattened items placed so far. setInstance fills slots,
 * removeInstance cuts out the whole repetition around an item, and clone copies both arrays
 * deeply.
 */
package com.ibm.cim.bind.parser;

// note: this has a clone method - use it to be sure
// to get a satisfactory recursive copy
public class CimListTemplate extends CimNodeTemplate {

 private int ivMin;
 private int ivMax;

 private CimNodeTemplate[] ivTemplateItems;
 private CimNodeTemplate[] ivInstanceItems;

 public CimListTemplate(int min, int max, CimNodeTemplate[] items) {

  ivMin = min;
  ivMax = max;
  ivTemplateItems = items;
  ivInstanceItems = new CimNodeTemplate[0];
 }

 public int min() {
  return ivMin;
 }
 
 public int max() {
  return ivMax;
 }

 public CimNodeTemplate[] getTemplates() {
  return ivTemplateItems;
 }

 public CimNodeTemplate[] getInstances() {
  return ivInstanceItems;
 }

 public void setInstance(CimNodeTemplate item, int pos) {
  // Grows the array to pos+1, keeping existing entries; skipped slots stay null, e.g. length 2 and
  // pos 4 give length 5 with slots 2 and 3 null.
  if (ivInstanceItems.length <= pos) {
   CimNodeTemplate[] newInstances = 
    new CimNodeTemplate[pos+1];
   System.arraycopy(
    ivInstanceItems, 0, newInstances,
    0, ivInstanceItems.length);
   ivInstanceItems = newInstances;
  }
  ivInstanceItems[pos] = item;
 }

 public CimNodeTemplate[] removeInstance(CimNodeTemplate item) {

  CimNodeTemplate[] removed = null;
  // Removal happens only when the pattern holds at most one node template; otherwise null is
  // returned and nothing changes.
  if (numNodes() <= 1) {
   int templateindex = locate(ivTemplateItems, item);
   int instanceindex = -1;
   // An identity match is tried first, then a match on type, name and typename.
   for (int i=0; i<ivInstanceItems.length && instanceindex<0; i++)
    if (ivInstanceItems[i] == item)
     instanceindex = i;
   if (instanceindex < 0)
    instanceindex = locate(ivInstanceItems, item);
   removed = new CimNodeTemplate[ivTemplateItems.length];
   // The block starts at instanceindex-templateindex and spans one pattern length, e.g. 3
   // templates, item at template index 1 and instance index 4 remove slots 3 to 5.
   System.arraycopy(
    ivInstanceItems, instanceindex-templateindex,
    removed, 0, removed.length);
   CimNodeTemplate[] newInstances = 
    new CimNodeTemplate[ivInstanceItems.length-ivTemplateItems.length];
   System.arraycopy(
    ivInstanceItems, 0, newInstances, 
    0, instanceindex-templateindex);
   System.arraycopy(
     ivInstanceItems, (instanceindex-templateindex+ivTemplateItems.length),
     newInstances, (instanceindex-templateindex),
     ivInstanceItems.length-(instanceindex-templateindex+ivTemplateItems.length));
   ivInstanceItems = newInstances;
  }
  return removed;
 }

 public Object clone() throws CloneNotSupportedException {
  CimListTemplate itemlist = (CimListTemplate)super.clone();
  itemlist.ivTemplateItems = new CimNodeTemplate[
   ivTemplateItems.length];
  for (int i=0; i<ivTemplateItems.length; i++) 
   itemlist.ivTemplateItems[i] = 
    (CimNodeTemplate)ivTemplateItems[i].clone();
  itemlist.ivInstanceItems = new CimNodeTemplate[
   ivInstanceItems.length];
  // Null slots left by setInstance stay null rather than being cloned.
  for (int i=0; i<ivInstanceItems.length; i++) 
   if (ivInstanceItems[i] != null)
    itemlist.ivInstanceItems[i] = 
     (CimNodeTemplate)ivInstanceItems[i].clone();
  return itemlist;
 }

 private int numNodes() {
  int num = 0;
  for (int i=0; i<ivTemplateItems.length; i++) 
   if (ivTemplateItems[i] instanceof CimListTemplate ||
          (ivTemplateItems[i] instanceof CimSingleTemplate &&
      ((CimSingleTemplate)ivTemplateItems[i]).type() == 1))
    num++;
  return num;
 }
  
 private int locate(CimNodeTemplate[] items , CimNodeTemplate item) {

  for (int i=0; i<items.length; i++) {
   // Only single templates can match, so list templates are skipped; -1 means no match.
   if (item instanceof CimSingleTemplate &&
       items[i] instanceof CimSingleTemplate) {
    CimSingleTemplate t1 = (CimSingleTemplate)item;
    CimSingleTemplate t2 = (CimSingleTemplate)items[i];
    if (t1.type() == t2.type() &&
        t1.name().equals(t2.name()) &&
        t1.typename().equals(t2.typename()))
   return i;
   }
  }
  return -1;
 }
}
