package cai.arcserve.backend.service;

public class PIService {
  public IService value = null;
}
